// Stand-in for the host platform: a receipt request for an account.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptRequest {

    private final String accNo;

    public BankReceiptRequest(String accNo) {
        this.accNo = accNo;
    }

    public String getAccNo() {
        return accNo;
    }
}
