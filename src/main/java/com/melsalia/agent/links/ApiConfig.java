/*
 * Static configuration shared across the app: the service endpoint, certificate file names,
 * channel and brand values, and the policy page address. The fields are non-final and can change
 * at runtime.
 */
package com.melsalia.agent.links;

public class ApiConfig {

    public static String operationKeyName = "OPERATION_KEY";
    public static String serviceUrl = "https://apps.company.example/mpay/soap/process/operation?";
    public static String certificateName = "jo.zain.com_2021.cer";
    public static String mpay3CertificateName = "mpay3.cer";
    public static String channelCode = "C";
    public static String brandName = "Zain";
    public static String policyUrl = "http://www.company.example/arabic/pages/policy.aspx";
}
