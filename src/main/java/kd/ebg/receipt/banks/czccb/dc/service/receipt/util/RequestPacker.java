/*
 * Produces the two text parts of a receipt request: an XML body with the account and lookup
 * fields, and a header of '|'-separated fields ending in '#'. Both the header and the order flow
 * number in the body draw their own value from Sequence.gen8Sequence(), so one request consumes
 * two sequence values. Customer, user and certificate fields come from bank parameters on the
 * current request context.
 */
package kd.ebg.receipt.banks.czccb.dc.service.receipt.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Objects;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.egf.common.exception.EBServiceException;
import kd.ebg.egf.common.framework.frame.Sequence;
import kd.ebg.egf.common.utils.string.StringUtils;
import kd.ebg.egf.common.utils.xml.JDomUtils;
import kd.ebg.egf.common.log.EBGLogger;
import kd.ebg.receipt.common.framework.receipt.util.JDomExtUtils;

import org.jdom2.Document;
import org.jdom2.Element;

public class RequestPacker {

    private static final EBGLogger logger = EBGLogger.getInstance().getLogger(RequestPacker.class);

    public static String receiptPackerBody(String acNo,String loanFlag,String transferFlowNo,String seqNo){

        // Nesting is BankData/opReq/ReqParam, and the children are added in the order the bank's
        // fields are listed below.
        Element BankData = JDomExtUtils.createRoot("BankData");

        Element opReq = JDomUtils.addChild(BankData, "opReq");

        Element ReqParam = JDomUtils.addChild(opReq, "ReqParam");

        JDomUtils.addChild(ReqParam, "orderFlowNo", createOrderFlowNo());
        JDomUtils.addChild(ReqParam, "accountNo", acNo);
        // The sub-account field is always sent empty.
        JDomUtils.addChild(ReqParam, "subaccountNo", "");
        JDomUtils.addChild(ReqParam, "loanFlag", loanFlag);
        JDomUtils.addChild(ReqParam, "reference", transferFlowNo);
        JDomUtils.addChild(ReqParam, "seqNo", seqNo);

        // Serialized as UTF-8, matching the UTF-8 used when ReceiptQueryImpl signs header plus
        // body.
        return JDomUtils.doc2StrUTF8(new Document(BankData));
    }

    /**
     * @param serviceId   服务Id
     * @throws EBServiceException
     */
    public static String createHeadMessage(String serviceId) throws EBServiceException {
        // Default business code; only the exact service id CBE030106 switches it, so CBE030108 or
        // any other id gives 030108.
        String bsnCode = "030108";
        if(Objects.equals(serviceId,"CBE030106")){
            bsnCode = "030106";
        }

        // A new formatter per call, using the JVM's default time zone; yields 14 digits, year
        // through second.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String reqTime = dateFormat.format(new Date());
        String serialNo = Sequence.gen8Sequence();

        // 渠道标识
        String channel = "LN";
        // 客户代码
        String customerId = RequestContextUtils.getParameter().getBankParameter("customerId");
        // 操作（柜员）号
        String userId = RequestContextUtils.getParameter().getBankParameter("user_id");
        // 证件类别
        String certType = RequestContextUtils.getParameter().getBankParameter("certType");
        // 证件号码
        String certNo = RequestContextUtils.getParameter().getBankParameter("certNo");

        StringBuilder sbHeader = new StringBuilder();
        // Nine fields, each followed by '|', then '#'. A bank parameter lookup that returns null
        // is written by StringBuilder as the text null.
        sbHeader.append(serviceId).append("|").append(customerId).append("|").append(userId).append("|");
        sbHeader.append(bsnCode).append("|").append(reqTime).append("|").append(serialNo).append("|");
        sbHeader.append(channel).append("|").append(certType).append("|").append(certNo).append("|#");

        return sbHeader.toString();
    }

    public static String createOrderFlowNo(){
        String userName = RequestContextUtils.getBankParameterValue("user_name");
        // An empty user_name falls back to the prefix CYJT, e.g. CYJT followed by the sequence
        // value; otherwise the user name itself is the prefix.
        return (StringUtils.isEmpty(userName)?"CYJT":userName)+Sequence.gen8Sequence();
    }

}
