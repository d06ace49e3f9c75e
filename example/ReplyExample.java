/*
 * Reads one pushed XML message from the file named by the first argument and prints it as JSON. It
 * then builds a text reply addressed back to the sender, prints the reply XML, and asks for the
 * sender's profile using the access token given as the second argument. If parsing fails, a
 * message is printed and the run ends before any reply is built.
 */
import com.netease.fatcat.base.helper.BaseAdvancedApiHelper;
import com.netease.fatcat.base.parser.PipeParserFactory;
import com.netease.fatcat.base.pojo.UserInfo;
import com.netease.fatcat.base.pojo.message.request.TextMessage;
import com.netease.fatcat.base.pojo.message.request.base.RequestBaseMessage;
import com.netease.fatcat.base.pojo.message.response.TextReplyMessage;

import java.io.FileInputStream;
import java.io.InputStream;

import net.sf.json.JSONObject;

/**
 * 公众帐号后台的用法示例：解析YiXin推送的XML消息，生成文本回复，再查询发送者的信息
 * 
 * 参数：消息XML文件的路径，access_token
 */
public class ReplyExample {

	public static void main(String[] args) throws Exception {
		RequestBaseMessage request;
		try (InputStream in = new FileInputStream(args[0])) {
			request = PipeParserFactory.parseInputStream(in);
		} catch (Exception e) {
			System.out.println("Cannot parse " + args[0] + ": " + e.getMessage());
			return;
		}
		System.out.println("Received " + request.getClass().getSimpleName() + ": " + JSONObject.fromObject(request));

		TextReplyMessage reply = new TextReplyMessage();
		// The reply swaps the two user names: it goes to whoever sent the request, from the
		// account the request was sent to.
		reply.setToUserName(request.getFromUserName());
		reply.setFromUserName(request.getToUserName());
		// CreateTime is in whole seconds, so the milliseconds are divided by 1000.
		reply.setCreateTime(System.currentTimeMillis() / 1000);
		reply.setMsgType("text");
		reply.setContent(request instanceof TextMessage ? "You said: " + ((TextMessage) request).getContent()
				: "Got your " + request.getMsgType() + " message");
		System.out.println("Reply:\n" + PipeParserFactory.parseMessage(reply));

		// The helper appends its error text to this buffer; the buffer is printed only when no
		// user comes back.
		StringBuffer errorCode = new StringBuffer();
		UserInfo user = BaseAdvancedApiHelper.getUserInfoByOpenId(args[1], request.getFromUserName(), errorCode);
		System.out.println(user == null ? "No sender info, error " + errorCode : "Sender: " + user.getNickname()
				+ " (openid " + user.getOpenid() + ", language " + user.getLanguage() + ", subscribe " + user.getSubscribe() + ")");
	}
}
