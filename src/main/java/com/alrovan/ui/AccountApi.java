/*
 * Builds form-style requests for account server actions such as registration, logon, password
 * recovery, email binding, backup upload and note listing, and sends each one asynchronously
 * through its own HttpClient. Every request method joins its fields into str, optionally appends a
 * t timestamp, then optionally adds a sign field computed from str and ckey and a data field
 * computed from str, sign and apiKey. It posts the result to host + "/api.php" with act and app in
 * the query string. The response string goes to the matching onXResult method, which passes it to
 * the listener set for that action, so the listener must be set before the response arrives.
 */
package com.alrovan.ui;

import app.ui.list.HttpClient;
import app.ui.list.AppInfo;
import app.ui.list.DateUtils;
import app.ui.list.UrlCodec;
/**
 * Only the listener fields persist between calls; each request builds its own HttpClient and local
 * strings, so two requests in flight share nothing but the listener slots.
 */
public class AccountApi {
	
	public AccountApi(){}
	
	/**
	 * 注册
	 * @param host 网络服务器域名
	 * @param apiId API编号
	 * @param apiKey AppKey
	 * @param nickname 昵称
	 * @param user 邮箱/手机号/用户名
	 * @param password 密码
	 * @param inviteCode 邀请码
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void register(String host, String apiId, String ckey, String apiKey, String nickname, String user, String password, String inviteCode, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();
		
		// A null invite code leaves the inv field out entirely, while an empty string still sends
		// "&inv=" with no value.
		inviteCode = (inviteCode != null) ? ("&inv="+ inviteCode) : "";
		// With useTime false, t is absent from both the body and the signed text; with it true,
		// the DateUtils.now() value is always the last field of str.
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		// Values are joined exactly as passed, in the fixed order name, user, password, optional
		// inv, markcode, optional t. For nickname a, user b, password c, a null invite code and
		// useTime false, str is "name=a&user=b&password=c&markcode=" followed by
		// AppInfo.markCode().
		String str = "name="+ nickname +"&user="+ user +"&password="+ password + inviteCode +"&markcode="+ AppInfo.markCode() + ct;
		
		String sign = "";
		if (useSign) {
			// The signature covers exactly str plus "&" plus ckey, so any change to field order,
			// spelling or the timestamp here must be matched by the server. The timestamp is part
			// of str, so with useTime set, no two calls sign the same text unless DateUtils.now()
			// repeats.
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		// data is built after sign because its input is str + sign + " & " + apiKey; with useSign
		// false, that input is just str followed by " & " and apiKey.
		String data = "";
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		// The action and app id go in the query string, and the fields go in the POST body.
		String url = host +"/api.php?act=user_reg&app="+ apiId;
		// The body is str, then sign, then data, and each part is empty when its flag is off. With
		// all three flags false, only str is sent.
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		// The callback is attached to this request's own HttpClient, so each response reaches only
		// its own handler; resultData and charset are ignored, and only the string is forwarded.
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onRegResult(resultString);
				}
			});
	}
	
	/**
	 * 登录
	 * @param host 网络服务器域名
	 * @param apiId API编号
	 * @param apiKey AppKey
	 * @param user 邮箱/手机号/用户名
	 * @param password 密码
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void logon(String host, String apiId, String ckey, String apiKey, String user, String password, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();
		
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		// Unlike register, the user value is sent as account, and there is no nickname or inv
		// field; markcode and the optional t are still included, in that order.
		String str = "account="+ user +"&password="+ password +"&markcode="+ AppInfo.markCode() + ct;
		
		String sign = "";
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String data = "";
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		// The same body layout and signing as register, but sent to the user_logon action and
		// answered through onLogonResult.
		String url = host +"/api.php?act=user_logon&app="+ apiId;
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onLogonResult(resultString);
				}
			});
	}
	
	/**
	 * 找回密码
	 * @param host 网络服务器域名
	 * @param apiId API编号
	 * @param apiKey AppKey
	 * @param email 邮箱地址
	 * @param crc 验证码
	 * @param newPassword 新密码
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void seekPassword(String host, String apiId, String ckey, String apiKey, String email, String crc, String newPassword, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();
		
		String data = "";
		String sign = "";
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		// No markcode is sent here; the signed text covers only email, crc, newpassword and the
		// optional t.
		String str = "email="+ email + "&crc="+ crc + "&newpassword="+ newPassword + ct;
		
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		String url = host +"/api.php?act=seek_pass&app="+ apiId;
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onSeekPasswordResult(resultString);
				}
			});
	}
	
	/**
	 * 绑定邮箱
	 * @param host 网络服务器域名
	 * @param apiId API编号
	 * @param apiKey AppKey
	 * @param token 管令牌
	 * @param email 邮箱地址
	 * @param crc 验证码
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void bindEmail(String host, String apiId, String ckey, String apiKey, String token, String email, String crc, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();
		
		String data = "";
		String sign = "";
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		// token is placed first, so the signed text starts with "token=" followed by the caller's
		// token value.
		String str = "token="+ token + "&email="+ email + "&crc="+ crc + ct;
		
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		String url = host +"/api.php?act=email_bind&app="+ apiId;
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onBindEmailResult(resultString);
				}
			});
	}
	
	/**
	 * 获取用户资料
	 * @param token 管令牌
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void fetchInfo(String host, String apiId, String ckey, String apiKey, String token, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();
		
		String data = "";
		String sign = "";
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		// token plus the optional t is the whole payload, so sign and data depend on nothing else.
		String str = "token="+ token + ct;
		
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		String url = host +"/api.php?act=get_info&app="+ apiId;
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onInfoResult(resultString);
				}
			});
	}
	
	/**
	 * Builds the same token-only payload as fetchInfo, but sends it to the clock action, and its
	 * reply goes to onClockResult and the ClockListener.
	 */
	public final void clock(String host, String apiId, String ckey, String apiKey, String token, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();
		
		String data = "";
		String sign = "";
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		String str = "token="+ token + ct;
		
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		String url = host +"/api.php?act=clock&app="+ apiId;
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onClockResult(resultString);
				}
			});
	}
	
	/**
	 * 上传备份文件
	 * @param host 网络服务器域名
	 * @param apiId API编号
	 * @param apiKey AppKey
	 * @param token 管令牌
	 * @param uploadFile 上传文件，没有为空
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void backup(String host, String apiId, String ckey, String apiKey, String token, String uploadFile, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();

		String data = "";
		String sign = "";
		// upt is fixed, and because it sits inside str, it is covered by sign and data in the same
		// way as the token.
		String upt = "bbp";
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		String str = "token="+ token + "&upt="+ upt + ct;
		
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		String url = host +"/api.php?act=ubackup&app="+ apiId;
		// Unlike the other requests, the fields go onto the URL, after an '&'. The file goes in
		// the multipart part named "file".
		http.uploadAsync(url + "&" + str + sign + data, uploadFile, "file", null, 6000, "UTF-8");
	
		// The backup reply comes through the file listener of the upload call, not the result
		// listener used by the other requests.
		http.setFileListener(new HttpClient.FileListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onBackupResult(resultString);
				}
			});
	}
	
	
	/**
	 * 获取云端账本
	 * @param host 网络服务器域名
	 * @param apiId API编号
	 * @param apiKey AppKey
	 * @param token 管令牌
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void fetchNoteList(String host, String apiId, String ckey, String apiKey, String token, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();

		String data = "";
		String sign = "";
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		String str = "token="+ token + ct;
		
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		// Same token-only payload as fetchInfo; only the act value and the receiving listener
		// differ.
		String url = host +"/api.php?act=note_list&app="+ apiId;
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onNoteListResult(resultString);
				}
			});
	}
	
	/**
	 * 获取验证码CRC
	 * @param host 网络服务器域名
	 * @param apiId API编号
	 * @param apiKey AppKey
	 * @param email 邮箱地址
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void requestEmailCode(String host, String apiId, String ckey, String apiKey, String email, int useType, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();
		
		String t = "";
		// useType chooses the type field: 0 gives reg, 1 seek and 2 bind, and any other value,
		// such as 3 or -1, falls to untie.
		switch (useType) {
			case 0: t = "&type=reg"; break;
			case 1: t = "&type=seek"; break;
			case 2: t = "&type=bind"; break;
			default: t = "&type=untie"; break;
		}
		
		String data = "";
		String sign = "";
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		// The type field comes before t, so changing the switch output changes the signed text as
		// well.
		String str = "email="+ email + t + ct;
		
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		String url = host +"/api.php?act=afcrc&app="+ apiId;
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onEmailCodeResult(resultString);
				}
			});
	}
	
	/**
	 * QQ登录
	 * @param host 网络服务器域名
	 * @param apiId API编号
	 * @param apiKey AppKey
	 * @param openid QQ令牌
	 * @param access_token QQ令牌
	 * @param qqAppId QQApi编号
	 * @param inviteCode 邀请码
	 * @param useTime 时间戳
	 * @param useSign 传输签名
	 * @param useData 传递数据
	 */
	public final void qqLogin(String host, String apiId, String ckey, String apiKey, String openid, String access_token, String qqAppId, String inviteCode, boolean useTime, boolean useSign, boolean useData) {
		HttpClient http = new HttpClient();
		
		// Same invite rule as register: null drops the field, and an empty string sends an empty
		// inv value.
		inviteCode = (inviteCode != null) ? ("&inv="+ inviteCode) : "";
		String ct = (useTime)? ("&t="+ DateUtils.now()) : "";

		// Field order is openid, access_token, qqappid, optional inv, markcode, optional t, and
		// sign and data are computed over exactly this string.
		String str = "openid="+ openid + "&access_token="+ access_token + "&qqappid="+ qqAppId + inviteCode + "&markcode="+ AppInfo.markCode() + ct;
		
		String sign = "";
		if (useSign) {
			sign = "&sign="+ UrlCodec.encode(str +"&"+ ckey, "UTF-8");
		}
		
		String data = "";
		String s = apiKey; //采用 API接口密钥 作为数据加密key
		if (useData) {
			data = "&data="+ UrlCodec.encodeWithKey(str + sign + " & "+ apiKey, s, "UTF-8");
		}
		
		String url = host +"/api.php?act=qq_login&app="+ apiId;
		http.postAsync(url, str + sign + data, null, 6000, "UTF-8");
	
		http.setResultListener(new HttpClient.ResultListener(){
				@Override
				public void dispatch(String resultString, byte[] resultData, String charset) {
					onQqLoginResult(resultString);
				}
			});
	}
	
	
	/**
	 * Each slot holds at most one callback; a later setter call replaces the earlier one, and null
	 * turns delivery off.
	 */
	private RegListener regListener;
	public final void setRegListener(RegListener arg) {
		regListener = arg;
	}
	
	/**
	 * Called from the register callback; it is public, so a result string can also be pushed in
	 * directly. With no listener set, the result is dropped without error.
	 */
	public final void onRegResult(String resultString) {
		if (regListener != null) {
			regListener.dispatch(resultString);
		}
	}
	
	private LogonListener logonListener;
	public final void setLogonListener(LogonListener arg) {
		logonListener = arg;
	}
	
	public final void onLogonResult(String resultString) {
		if (logonListener != null) {
			logonListener.dispatch(resultString);
		}
	}
	
	private TokenListener tokenListener;
	public final void setTokenListener(TokenListener arg) {
		tokenListener = arg;
	}
	
	public final void onTokenResult(String resultString) {
		if (tokenListener != null) {
			tokenListener.dispatch(resultString);
		}
	}
	
	private ProfileListener profileListener;
	public final void setProfileListener(ProfileListener arg) {
		profileListener = arg;
	}
	
	public final void onProfileResult(String resultString) {
		if (profileListener != null) {
			profileListener.dispatch(resultString);
		}
	}
	
	private LogoutListener logoutListener;
	public final void setLogoutListener(LogoutListener arg) {
		logoutListener = arg;
	}
	
	public final void onLogoutResult(String resultString) {
		if (logoutListener != null) {
			logoutListener.dispatch(resultString);
		}
	}
	
	private SeekPasswordListener seekPasswordListener;
	public final void setSeekPasswordListener(SeekPasswordListener arg) {
		seekPasswordListener = arg;
	}
	
	public final void onSeekPasswordResult(String resultString) {
		if (seekPasswordListener != null) {
			seekPasswordListener.dispatch(resultString);
		}
	}
	
	private BindEmailListener bindEmailListener;
	public final void setBindEmailListener(BindEmailListener arg) {
		bindEmailListener = arg;
	}
	
	public final void onBindEmailResult(String resultString) {
		if (bindEmailListener != null) {
			bindEmailListener.dispatch(resultString);
		}
	}
	
	private UploadListener uploadListener;
	public final void setUploadListener(UploadListener arg) {
		uploadListener = arg;
	}
	
	public final void onUploadResult(String resultString) {
		if (uploadListener != null) {
			uploadListener.dispatch(resultString);
		}
	}
	
	private DownloadListener downloadListener;
	public final void setDownloadListener(DownloadListener arg) {
		downloadListener = arg;
	}
	
	public final void onDownloadResult(String resultString) {
		if (downloadListener != null) {
			downloadListener.dispatch(resultString);
		}
	}
	
	private InfoListener infoListener;
	public final void setInfoListener(InfoListener arg) {
		infoListener = arg;
	}
	
	public final void onInfoResult(String resultString) {
		if (infoListener != null) {
			infoListener.dispatch(resultString);
		}
	}
	
	private NoteDetailListener noteDetailListener;
	public final void setNoteDetailListener(NoteDetailListener arg) {
		noteDetailListener = arg;
	}
	
	public final void onNoteDetailResult(String resultString) {
		if (noteDetailListener != null) {
			noteDetailListener.dispatch(resultString);
		}
	}
	
	private ClockListener clockListener;
	public final void setClockListener(ClockListener arg) {
		clockListener = arg;
	}
	
	public final void onClockResult(String resultString) {
		if (clockListener != null) {
			clockListener.dispatch(resultString);
		}
	}
	
	private NoteDeleteListener noteDeleteListener;
	public final void setNoteDeleteListener(NoteDeleteListener arg) {
		noteDeleteListener = arg;
	}
	
	public final void onNoteDeleteResult(String resultString) {
		if (noteDeleteListener != null) {
			noteDeleteListener.dispatch(resultString);
		}
	}
	
	private NoteSaveListener noteSaveListener;
	public final void setNoteSaveListener(NoteSaveListener arg) {
		noteSaveListener = arg;
	}
	
	public final void onNoteSaveResult(String resultString) {
		if (noteSaveListener != null) {
			noteSaveListener.dispatch(resultString);
		}
	}
	
	private EmailCodeListener emailCodeListener;
	public final void setEmailCodeListener(EmailCodeListener arg) {
		emailCodeListener = arg;
	}
	
	public final void onEmailCodeResult(String resultString) {
		if (emailCodeListener != null) {
			emailCodeListener.dispatch(resultString);
		}
	}
	
	private QqLoginListener qqLoginListener;
	public final void setQqLoginListener(QqLoginListener arg) {
		qqLoginListener = arg;
	}
	
	public final void onQqLoginResult(String resultString) {
		if (qqLoginListener != null) {
			qqLoginListener.dispatch(resultString);
		}
	}
	
	private BackupListener backupListener;
	public final void setBackupListener(BackupListener arg) {
		backupListener = arg;
	}
	
	public final void onBackupResult(String resultString) {
		if (backupListener != null) {
			backupListener.dispatch(resultString);
		}
	}
	
	private NoteListListener noteListListener;
	public final void setNoteListListener(NoteListListener arg) {
		noteListListener = arg;
	}
	
	public final void onNoteListResult(String resultString) {
		if (noteListListener != null) {
			noteListListener.dispatch(resultString);
		}
	}
	
	private VersionListener versionListener;
	public final void setVersionListener(VersionListener arg) {
		versionListener = arg;
	}
	
	public final void onVersionResult(String resultString) {
		if (versionListener != null) {
			versionListener.dispatch(resultString);
		}
	}
	
	/**
	 * All listener interfaces declare the same single method taking the raw response string, so
	 * the separate types only keep each action's callback slot distinct.
	 */
	public interface RegListener {
		void dispatch(String resultString);
	}
	
	public interface LogonListener {
		void dispatch(String resultString);
	}
	
	public interface TokenListener {
		void dispatch(String resultString);
	}
	
	public interface ProfileListener {
		void dispatch(String resultString);
	}
	
	public interface LogoutListener {
		void dispatch(String resultString);
	}
	
	public interface SeekPasswordListener {
		void dispatch(String resultString);
	}
	
	public interface BindEmailListener {
		void dispatch(String resultString);
	}
	
	public interface UploadListener {
		void dispatch(String resultString);
	}
	
	public interface DownloadListener {
		void dispatch(String resultString);
	}
	
	public interface InfoListener {
		void dispatch(String resultString);
	}
	
	public interface NoteDetailListener {
		void dispatch(String resultString);
	}
	
	public interface ClockListener {
		void dispatch(String resultString);
	}
	
	public interface NoteDeleteListener {
		void dispatch(String resultString);
	}
	
	public interface NoteSaveListener {
		void dispatch(String resultString);
	}
	
	public interface EmailCodeListener {
		void dispatch(String resultString);
	}
	
	public interface QqLoginListener {
		void dispatch(String resultString);
	}
	
	public interface BackupListener {
		void dispatch(String resultString);
	}
	
	public interface NoteListListener {
		void dispatch(String resultString);
	}
	
	public interface VersionListener {
		void dispatch(String resultString);
	}
}
