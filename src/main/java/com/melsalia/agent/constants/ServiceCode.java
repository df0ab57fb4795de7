/*
 * Maps each service operation to a short string code returned by getCode, for example "bal" for
 * BALANCEINQUIRY and "signin" for SIGNIN.
 */
package com.melsalia.agent.constants;

public enum ServiceCode {

    SYNCSYSCONFIG("sysconfig"), REQACTIVATIONCODE("reqactivate"), ACTIVATION("active"), SIGNIN("signin"), MONEYTRANSFER("p2p")
    , BILLPAYMENT("bill"), GOVPAYMENT("gov"), ATMCODEREQUEST("atm"), BALANCEINQUIRY("bal"),
    MINISTATEMENT("mini"), MERCHANTPAYMENT("merchant"), MERCHANTPAYMENTCREDITE("MerchantCredit"), FORGETCHANGEPASSWORD("changepwd"),
    CHANGEALIAS("alias"), PINCODECHANGE("pin"), DEACTIVATEDEVICE("deactivate"), SUSPENDACTIVATION("susractv")
    , CORPORATEANDSERVICESINQUIRY("srvs"), BILLINQUIRY("billinq"), BILLFEES("billfee"), PAYADVICE("epayadv"), SIGNOUT("signout")
    , FEES("fees"), CASHOUT("agentcashout"), ZAIN_CASHOUT("zaincashout"), ZAIN_AGENT_CASHOUT_WITH_VALIDATION("agentaco"), MESSAGETYPE("msgTypes"),
    OTP("otp"), BILLERCAT("eFawBillers"), BILLINQ("eFawBillInq"), BILLINQ_EFWA_PAYMENT("eFawPayment"),
    PREPAID_VALIDATION("prepaidValidation"), GET_ZAIN_BALANCE("getZainBalance"), PAY_ZAIN_CASH("payZainCash"),
    PRODUCT_LIST_ZAIN_CASH("zainProducts"),PRODUCT_CHILD_LIST_ZAIN_CASH("zainProductList"), PRODUCT_VALIDATE_ZAIN_CASH("zainValidateProduct"),
    LOANS ("p2b"), CASHIN("agentcashin"),
    /**
     * Java allows the comma before this semicolon, so a new constant can be added above it without
     * editing the previous line.
     */
    ;

   /**
    * Each constant has a distinct code, but the enum offers no way to look up a constant from its
    * code.
    */
   private final String code;

   ServiceCode(String value){
       this.code = value;
   }

    public String getCode() {
        return code;
    }
}
