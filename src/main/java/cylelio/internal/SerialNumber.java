/*
 * Computes serials by adding the char codes of a product name and, for a user serial, also those
 * of a user name. The string check passes when the product serial is PRC followed by the product
 * sum, or when both serials are numbers equal to the computed sums.
 */
package cylelio.internal;

public class SerialNumber {
    /**
     * Example: "AB" gives 65 + 66 = 131.
     */
    public static int ProductSerialNumber(String productName){
        int sn=0;
        for(int x=0;x<productName.length();x++){
            sn+=productName.charAt(x);
        }
        return sn;
    }
    public static int UserSerialNumber(String user,String product){
        int sn=0;
        for(int x=0;x<user.length();x++){
            sn+=user.charAt(x);
        }
        sn+=ProductSerialNumber(product);
        return sn;
    }
    public static boolean CheckSerialNumber(String product,String user,int pSN,int uSN){
        boolean valid=true;
        if(pSN!=ProductSerialNumber(product)){
            valid=false;
        }
        if(uSN!=UserSerialNumber(user,product)){
            valid=false;
        }
        return valid;
    }
    public static boolean CheckSerialNumber(String product,String user,String pSN,String uSN){
        boolean valid=false;
        try{
            // The user serial is parsed first, so a non-numeric one gives false even when the PRC
            // form matches.
            int iuSN=new Integer(uSN).intValue();
            if(pSN.equals(new StringBuffer().append("PRC").append(new Integer(ProductSerialNumber(product))).toString())){
                valid=true;
            }else{
                valid=CheckSerialNumber(product,user,new Integer(pSN).intValue(),iuSN);
            }
        }catch(NumberFormatException ignore){
            valid=false;
        }
        return valid;
    }
}
