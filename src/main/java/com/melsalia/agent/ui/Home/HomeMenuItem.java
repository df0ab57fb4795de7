/*
 * Plain data for one home grid cell: its title text and the drawable resource id of its icon,
 * which is zero until set.
 */
package com.melsalia.agent.ui.Home;

public class HomeMenuItem {

    private  String title;
    private int iconRes;


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }



    public int getIconRes() {
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }
}
