// Stand-in for the host platform: the result of a receipt download.
package kd.ebg.receipt.business.receipt.bank.frontProxy;

public class BankReceiptResponseEB {

    private final boolean success;
    private final String receipt;

    private BankReceiptResponseEB(boolean success, String receipt) {
        this.success = success;
        this.receipt = receipt;
    }

    public static BankReceiptResponseEB success(String receipt) {
        return new BankReceiptResponseEB(true, receipt);
    }

    public static BankReceiptResponseEB fail() {
        return new BankReceiptResponseEB(false, null);
    }

    public boolean isSuccess() {
        return success;
    }

    public String getReceipt() {
        return receipt;
    }
}
