// Stand-in for the host platform: does its part in loading the plug-in, packing and parsing.
import java.io.FileInputStream;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Properties;

import kd.ebg.egf.common.context.RequestContextUtils;
import kd.ebg.receipt.banks.czccb.dc.service.receipt.api.ReceiptQueryImpl;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptRequest;
import kd.ebg.receipt.business.receipt.bank.frontProxy.BankReceiptResponseEB;

public class ReceiptQueryExample {

    public static void main(String[] args) throws Exception {
        Properties bank = new Properties();
        try (InputStreamReader in = new InputStreamReader(new FileInputStream(args[0]), StandardCharsets.UTF_8)) {
            bank.load(in);
        }
        for (String name : bank.stringPropertyNames()) {
            RequestContextUtils.BANK_PARAMETERS.put(name, bank.getProperty(name));
        }
        RequestContextUtils.RUNNING_PARAMETERS.put("loanFlag", args[2]);
        RequestContextUtils.RUNNING_PARAMETERS.put("transferFlowNo", args[3]);
        RequestContextUtils.RUNNING_PARAMETERS.put("seqNo", args[4]);

        ReceiptQueryImpl receiptQuery = new ReceiptQueryImpl();
        BankReceiptRequest request = new BankReceiptRequest(args[1]);
        System.out.println(receiptQuery.pack(request));
        if (args.length > 5) {
            String reply = new String(Files.readAllBytes(Paths.get(args[5])), StandardCharsets.UTF_8);
            BankReceiptResponseEB response = receiptQuery.parse(request, reply);
            System.out.println(response.isSuccess() ? "success: " + response.getReceipt() : "fail");
        }
    }
}
