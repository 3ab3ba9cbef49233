// Stand-in for the host platform: the base of receipt plug-ins.
package kd.ebg.receipt.business.receipt.atom;

public abstract class AbstractBankReceiptImpl implements IBankReceipt {
}
