/*
 * Builds, signs and length-prefixes a receipt download request for this bank, then turns the
 * bank's reply into a success or failure result. pack() assembles a pipe-delimited header and an
 * XML body through RequestPacker and appends a signature over the two. It also sets a
 * response-logging flag on the shared EBContext, which parse() clears first thing, so the two
 * calls are expected in that order on the same context.
 */
package kd.ebg.receipt.banks.czccb.dc.service.receipt.api;

import java.util.Objects;

import kd.ebg.egf.common.context.EBContext;
import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.receipt.banks.czccb.dc.service.receipt.util.Packer;
import kd.ebg.receipt.banks.czccb.dc.service.receipt.util.RequestPacker;
import kd.ebg.receipt.banks.czccb.dc.service.receipt.util.ResponseParser;
import kd.ebg.receipt.business.receipt.atom.AbstractBankReceiptImpl;
import kd.ebg.receipt.business.receipt.atom.IBankReceipt;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public class ReceiptQueryImpl extends AbstractBankReceiptImpl implements IBankReceipt {

    private static EBGLogger logger = EBGLogger.getInstance().getLogger(ReceiptQueryImpl.class);

    @Override
    public String getDeveloper() {
        return null;
    }

    @Override
    public String getBizCode() {
        // Only the exact value CBE030106 selects that code; null, unset or any other value falls
        // back to CBE030108.
        String receiptCode = RequestContextUtils.getBankParameterValue("czccb_dc_receipt_code");
        if(Objects.equals(receiptCode,"CBE030106")){
            return "CBE030106";
        }
        return "CBE030108";
    }

    @Override
    public String getBizDesc() {
        return null;
    }

    @Override
    public String pack(BankReceiptRequest bankReceiptRequest) {
        //账号
        String accNo = bankReceiptRequest.getAccNo();

        // These values come from the running request context, not from bankReceiptRequest, and go
        // unchanged into the XML body.
        String loanFlag=RequestContextUtils.getRunningParam("loanFlag");
        String transferFlowNo=RequestContextUtils.getRunningParam("transferFlowNo");
        String seqNo=RequestContextUtils.getRunningParam("seqNo");

        String body = RequestPacker.receiptPackerBody(accNo, loanFlag, transferFlowNo, seqNo);
        String header = RequestPacker.createHeadMessage(getBizCode());

        String reqMsg = header + body;
        // The signature covers header plus body only, so neither the signature nor the length
        // prefix is signed.
        String signData = SignService.getSignData(reqMsg,"UTF-8");
        reqMsg = header + body + signData;

        // The length prefix is taken over the whole signed message and goes in front of it.
        String strLen = Packer.getLength(reqMsg);
        EBContext.getContext().setRemoveWriteResponseLog(true);
        return strLen + reqMsg;
    }

    @Override
    public BankReceiptResponseEB parse(BankReceiptRequest bankReceiptRequest, String responseStr) {
        EBContext.getContext().setRemoveWriteResponseLog(false);
        // 仅记录长度小于500的响应报文
        if (responseStr.length() < 500) {
            logger.info("响应报文：\n" + responseStr);
        }
        // Any Throwable from parsing, including errors, becomes a failed result rather than
        // propagating.
        try {
            String receiptStr = ResponseParser.receiptParser(responseStr);
            return BankReceiptResponseEB.success(receiptStr);
        } catch (Throwable e) {
            logger.error("回单下载失败-响应报文：\n" + responseStr);
            return BankReceiptResponseEB.fail();
        }
    }
}
