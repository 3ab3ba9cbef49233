// Stand-in for the host platform: the receipt plug-in interface it loads.
package kd.ebg.receipt.business.receipt.atom;

import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public interface IBankReceipt {

    String getDeveloper();

    String getBizCode();

    String getBizDesc();

    String pack(BankReceiptRequest bankReceiptRequest);

    BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr);
}
