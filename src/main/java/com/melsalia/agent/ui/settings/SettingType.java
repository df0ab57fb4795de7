/*
 * Names the settings rows; SettingsActivity keys its action map by each code, matching row
 * positions.
 */
package com.melsalia.agent.ui.settings;

public enum SettingType
{
  LINK_MOBILE(0),
  SELECT_LANGUAGE(0),
  CHANGE_PIN(1),
  CHANGE_PASSWORD(2),
  DEACTIVE_DEVICE(3),
  ALIAS_CHANGE(4),
  PRIVACY_POLICY(5);

  private int code;


  SettingType(int i) {
    code = i;
  }

  public int getCode() {
    return code;
  }
}
