/*
 * Carries out the installer's commands: `command()` dispatches a `Command` to one of several
 * actions, and each action returns display text wrapped in the markup fragments of the `Parser` it
 * was built with. License info reads and Base64-decodes `epkiapi.lic` from the `EpkiApi` work
 * directory, parses it into a map and formats selected fields. License verification asks `EpkiApi`
 * to initialise. Server setup takes a chosen certificate file and derives the paths of four
 * sibling files. It checks that they exist and that the password opens both private keys, and only
 * then writes `server.conf` with those paths and a password encrypted under a key derived from the
 * host id, moving any earlier file to a backup. Most failures come back as message text rather
 * than as thrown exceptions.
 */
package org.ralrevan.install;

import com.epki.api.EpkiApi;
import com.epki.exception.EpkiException;
import com.epki.util.MapUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.io.PrintStream;
import java.io.Reader;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.NoSuchProviderException;
import java.util.Map;

import javak.crypto.BadPaddingException;
import javak.crypto.Cipher;
import javak.crypto.IllegalBlockSizeException;
import javak.crypto.NoSuchPaddingException;
import javak.crypto.spec.IvParameterSpec;
import javak.crypto.spec.SecretKeySpec;

import ksign.jce.provider.HostidException;
import ksign.jce.provider.pkcs.PrivateKeyException;
import ksign.jce.util.Base64;
import ksign.jce.util.JCEUtil;

import org.ralrevan.install.message.Message;
import org.ralrevan.install.util.Command;
import org.ralrevan.install.util.EPKICertSet;
import org.ralrevan.install.util.FileUtil;
import org.ralrevan.install.util.NetworkInfo;
import org.ralrevan.install.util.Parser;

public class Commands {

	/**
	 * Source of the markup pieces (`html`, `h3`, `h3_e`, `br`, `nbsp`, `html_e`) placed around
	 * every piece of display text; the console passes `Parser.PLAIN`.
	 */
	private Parser parser;

	public Commands(Parser parser){
		this.parser =parser;
	}
	
	/**
	 * Map keys for the parsed license data. Their text comes from the message bundle and is fixed
	 * once, when the class is initialised.
	 */
	public static final String KEY_TYPE = Message.getString("Commands.0"); //$NON-NLS-1$
	public static final String KEY_ORGNAME = Message.getString("Commands.1"); //$NON-NLS-1$
	public static final String KEY_IP = Message.getString("Commands.2"); //$NON-NLS-1$
	public static final String KEY_DATE = Message.getString("Commands.3"); //$NON-NLS-1$
	public static final String KEY_SERIALNUM = Message.getString("Commands.4"); //$NON-NLS-1$
	public static final String KEY_IPRangeFrom = Message.getString("Commands.5"); //$NON-NLS-1$
	public static final String KEY_IPRangeTo = Message.getString("Commands.6"); //$NON-NLS-1$
	public static final String KEY_HostID = Message.getString("Commands.7"); //$NON-NLS-1$
	public static final String KEY_MAC = Message.getString("Commands.8"); //$NON-NLS-1$
	public static final String KEY_ValidDate = Message.getString("Commands.9"); //$NON-NLS-1$
	public static final String KEY_HMacData= Message.getString("Commands.10"); //$NON-NLS-1$

	
	/**
	 * Reads the whole file, joins its lines with no separator, Base64-decodes the result and
	 * returns it as a string. A missing file gives `FileNotFoundException` before anything is
	 * read.
	 */
	private String loadLicense(String filename) throws IOException{
		String line=null;
		File file = new File(filename);
		if(!file.exists()) {		
			throw new FileNotFoundException(Message.getString("Commands.11")+"epkiapi.lic"+Message.getString("Commands.12")+filename); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		Reader infile = new FileReader(file);
		BufferedReader reader = new BufferedReader(infile);
		StringBuffer content = new StringBuffer();
		// `readLine` drops the line breaks, so Base64 wrapped over several lines becomes one
		// continuous string.
		while( (line = reader.readLine()) != null ) {
			content.append(line);
		}
		byte[] decoded=null;
		String data = content.toString();
		int length = data.length();
		
		try {
			// Only input whose length is not a multiple of four gets the leading-byte strip; a
			// length of 0, 4, 8 and so on is decoded as it is.
			if(length%4 != 0){
				// skip leading non-ASCII bytes before decoding
				byte[] d = data.getBytes();
				int leng=0;
				int size = d.length;
				// Counts bytes from the start until the first non-negative one. For example, if
				// bytes 0 and 1 are negative and byte 2 is not, `leng` is 2 and the copy starts at
				// index 2.
				for(int i=0; i<size; i++){
					if(d[i]>=0){
						break;
					}
					leng++;
				}
				byte[] tempbyte =new byte[d.length -leng];
				System.arraycopy(d, leng, tempbyte, 0, tempbyte.length);
				
				decoded = Base64.decode(tempbyte);
			}else{
				decoded = Base64.decode(data);
			}	
		} catch (Exception e) {
			// Any decoding failure becomes an `IOException` whose text holds the length, the
			// remainder mod 4 and the raw data.
			throw new IOException(data.length()+Message.getString("Commands.13")+length%4+Message.getString("Commands.14")+data+Message.getString("Commands.15")); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		}
		// The decoded bytes are read with the platform default charset.
		return new String(decoded);
	}


	/**
	 * Builds the license summary from the map parsed out of `epkiapi.lic`. An `IOException` from
	 * loading propagates to `command()`; any later exception is caught below.
	 */
	private String displayLicenseInfo() throws IOException{
		StringBuffer sb = new StringBuffer(500);
		String licData = loadLicense(EpkiApi.getDefaultWorkDir()+"epkiapi.lic"); //$NON-NLS-1$
		
		String name =Message.getString("Commands.16"); //$NON-NLS-1$
		Map map=null;
		try {
			map = MapUtil.stringToMap(licData);
			Object oname=map.get(KEY_ORGNAME);
			if(oname != null){		
				// The organisation name is Base64-decoded only when its length is a multiple of
				// four; otherwise the default name text stays.
				if(oname.toString().length()%4 == 0){
					name = new String(Base64.decode(oname.toString()),Message.getString("Commands.17")); //$NON-NLS-1$
				}
			}		
			Object type = map.get(KEY_TYPE);
			String ipInfo = Message.getString("Commands.18"); //$NON-NLS-1$
			// The license type selects the IP text: a single IP, a from/to range joined by a
			// separator, or fixed text. Any other type keeps the default. A missing type makes
			// `equals` throw, which the catch below handles.
			if(type.equals(Message.getString("Commands.19"))){ //$NON-NLS-1$
				ipInfo=(String)map.get(KEY_IP);
			}else if(type.equals(Message.getString("Commands.20"))){ //$NON-NLS-1$
				ipInfo = map.get(KEY_IPRangeFrom)+Message.getString("Commands.21")+map.get(KEY_IPRangeTo); //$NON-NLS-1$
			}else if(type.equals(Message.getString("Commands.22"))){ //$NON-NLS-1$
				ipInfo=Message.getString("Commands.23"); //$NON-NLS-1$
			}

			sb.append(parser.html).append(parser.h3).append(Message.getString("Commands.24")).append(parser.h3_e); //$NON-NLS-1$
			sb.append(Message.getString("Commands.25")).append(parser.nbsp).append(parser.nbsp).append(Message.getString("Commands.26")).append(parser.nbsp).append(Message.getString("Commands.27")).append(parser.br); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			sb.append(Message.getString("Commands.28")).append(parser.nbsp).append(parser.nbsp).append(parser.nbsp).append(parser.nbsp).append(Message.getString("Commands.29")).append(parser.nbsp).append(Message.getString("Commands.30")).append(parser.br); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			sb.append(Message.getString("Commands.31")).append(parser.nbsp).append(parser.nbsp).append(parser.nbsp).append(parser.nbsp).append(Message.getString("Commands.32")).append(parser.nbsp).append(name).append(parser.br); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$
			// `toDateType` formats an eight-character value and turns a missing or non-string
			// value into fixed text.
			sb.append(Message.getString("Commands.33")).append(parser.nbsp).append(parser.nbsp).append(parser.nbsp).append(parser.nbsp).append(Message.getString("Commands.34")).append(parser.nbsp).append(toDateType(map.get(Message.getString("Commands.35")))).append(parser.br); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
			sb.append(Message.getString("Commands.36")).append(Message.getString("Commands.37")).append(parser.br); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			sb.append(Message.getString("Commands.38")).append(parser.nbsp).append(parser.nbsp).append(parser.nbsp).append(parser.nbsp).append(Message.getString("Commands.39")).append(parser.nbsp).append(ipInfo).append(parser.br); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$ //$NON-NLS-7$ //$NON-NLS-8$ //$NON-NLS-9$ //$NON-NLS-10$ //$NON-NLS-11$ //$NON-NLS-12$
			sb.append(Message.getString("Commands.40")).append(parser.nbsp).append(Message.getString("Commands.41")).append(parser.nbsp).append(map.get(Message.getString("Commands.42"))).append(parser.br).append(parser.html); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$ //$NON-NLS-5$ //$NON-NLS-6$
		} catch (Exception e) {
			// Appends fixed error text after whatever had been built before the failure.
			sb.append(Message.getString("Commands.43")); //$NON-NLS-1$
		}
		return sb.toString();
	}
	
	/** 
	 * Private key 등록 
	 */
	private String serverCertSet(File selectFile, String password) {
		String message=Message.getString("Commands.44"); //$NON-NLS-1$
		// A null file skips every check and returns its own message.
		if(selectFile!=null){
			String name= selectFile.getName();

			try {
				// The base name is the file name up to the first occurrence of a bundle string. If
				// that string is absent, `substring` throws, and the generic catch below returns
				// that exception's message.
				name = name.substring(0, name.indexOf(Message.getString("Commands.45"))); //$NON-NLS-1$
				//서명인증서,환경인증서, 서명용개인키, 환경용개인키.
				checkFile(selectFile,name,EPKICertSet.signCert);
				checkFile(selectFile,name,EPKICertSet.signKey);
				checkFile(selectFile,name,EPKICertSet.envCert);
				checkFile(selectFile,name,EPKICertSet.envKey);
				//개인키 password 확인
				readKey(password, getFileName(selectFile,name,EPKICertSet.envKey));
				readKey(password, getFileName(selectFile,name,EPKICertSet.signKey));

				// Reached only after all four files exist and both private keys opened with the
				// password, so `server.conf` is never written for a partial or mismatched set.
				saveServerConfig(selectFile, name, password);
				message=Message.getString("Commands.46"); //$NON-NLS-1$
			} catch (PrivateKeyException e1) {
				message =Message.getString("Commands.47"); //$NON-NLS-1$
			} catch (InvalidKeyException e1) {
				message =Message.getString("Commands.48"); //$NON-NLS-1$
			} catch (NoSuchAlgorithmException e) {
				message=Message.getString("Commands.49"); //$NON-NLS-1$
			} catch (NoSuchProviderException e) {
				message=Message.getString("Commands.50"); //$NON-NLS-1$
			} catch (NoSuchPaddingException e) {
				message=Message.getString("Commands.51"); //$NON-NLS-1$
			}catch (InvalidAlgorithmParameterException e) {
				message=Message.getString("Commands.52"); //$NON-NLS-1$
				e.printStackTrace();
			} catch (IllegalStateException e) {
				message=Message.getString("Commands.53"); //$NON-NLS-1$
				e.printStackTrace();
			} catch (IllegalBlockSizeException e) {
				message=Message.getString("Commands.54"); //$NON-NLS-1$
				e.printStackTrace();
			} catch (BadPaddingException e) {
				message=Message.getString("Commands.55"); //$NON-NLS-1$
				e.printStackTrace();
			} catch (IOException e) {
				message=Message.getString("Commands.56"); //$NON-NLS-1$
				e.printStackTrace();
			} catch (HostidException e) {
				message=Message.getString("Commands.57"); //$NON-NLS-1$
				e.printStackTrace();
			} catch (Exception e1) {
				// Also receives `checkFile`'s exception, so the caller sees the missing set's name
				// followed by the bundle text.
				message=e1.getMessage();
			}

		}else{
			message=Message.getString("Commands.58"); //$NON-NLS-1$
		}

		return message;
	}
	
	/**
	 * Throws a plain `Exception` named after the set when the derived sibling file does not exist.
	 */
	private void checkFile(File selectFile, String name, EPKICertSet set) throws Exception{
		File file = new File(getFileName(selectFile, name, set));
		if(!file.exists()){
			throw new Exception(set.name+Message.getString("Commands.59")); //$NON-NLS-1$
		}
	}
	
	/**
	 * Writes a header line, the four file paths and the encrypted password, each followed by the
	 * separator read from a system property. The password line is last, and `println` ends it.
	 */
	private void saveServerConfig(File selectFile, String name, String pass) throws Exception{
		StringBuffer sb = new StringBuffer();
		String nl = System.getProperty(Message.getString("Commands.60")); //$NON-NLS-1$
		sb.append(Message.getString("Commands.61")).append(nl); //$NON-NLS-1$
		sb.append(Message.getString("Commands.62")).append(getFileName(selectFile,name, EPKICertSet.signCert)).append(nl); //$NON-NLS-1$
		sb.append(Message.getString("Commands.63")).append(getFileName(selectFile,name, EPKICertSet.signKey)).append(nl); //$NON-NLS-1$
		sb.append(Message.getString("Commands.64")).append(getFileName(selectFile,name, EPKICertSet.envCert)).append(nl); //$NON-NLS-1$
		sb.append(Message.getString("Commands.65")).append(getFileName(selectFile,name, EPKICertSet.envKey)).append(nl); //$NON-NLS-1$
		sb.append(Message.getString("Commands.66")).append(getEncPassword(pass)); //$NON-NLS-1$
		saveFile(sb);
	}
	
	/**
	 * Replaces `server.conf` in the work directory, after moving any existing copy to the backup
	 * path.
	 */
	private void saveFile(StringBuffer sb) throws IOException{
		String path = EpkiApi.getDefaultWorkDir()+"server.conf"; //$NON-NLS-1$
		File conf = new File(path);
		if(conf.exists()){
			backup(conf);
		}
		// `createNewFile` returns false if the file is still there; the `FileOutputStream` below
		// truncates or creates it either way.
		conf.createNewFile();
		PrintStream ps =null;
		try {
			ps = new PrintStream(new FileOutputStream(conf));
			// Swaps every occurrence of one bundle string for another in the whole text before
			// writing.
			String t =replaceAllString(sb.toString(), Message.getString("Commands.67"), Message.getString("Commands.68")); //$NON-NLS-1$ //$NON-NLS-2$
			ps.println(t);
			ps.flush();
		} finally{
			if(ps != null) ps.close();
		}
	}
	
	/**
	 * StringBuffer를 이용해서 특정문자를 찾아서 바꿔준다.
	 * @param strOrig 원본 문자열
	 * @param strFind 찾을 문자열
	 * @param strReplace 바꿀 문자열
	 * @return 치환 결과 문자열
	 */
	public static String replaceAllString(String strOrig, String strFind, String strReplace) {
		// Returns null for null input; a null replacement uses bundle text instead.
		if (strOrig == null) {
			return null;
		}
		StringBuffer sb = new StringBuffer(strOrig);
		String toReplace = Message.getString("Commands.69"); //$NON-NLS-1$
		if (strReplace == null) {
			toReplace = Message.getString("Commands.70"); //$NON-NLS-1$
		} else {
			toReplace = strReplace;
		}
		// Matches are replaced from the end toward the start, so positions still to be visited are
		// unchanged even when the replacement has a different length. For example, "a.b.c" with
		// "." replaced by "::" first replaces index 3, then index 1, giving "a::b::c". Overlaps
		// are taken from the right: "aa" in "aaa" matches only at index 1.
		for (int pos = strOrig.length(); pos > -1; pos -= strFind.length()) {
			pos = strOrig.lastIndexOf(strFind, pos);
			if (pos > -1) {
				sb.replace(pos, pos + strFind.length(), toReplace);
			}
		}
		return sb.toString();
	}
	
	/**
	 * Keeps a single backup: any earlier backup is deleted before the current file is moved onto
	 * its path.
	 */
	private void backup(File conf) {
		String backFile=EpkiApi.getDefaultWorkDir()+"server.conf.back"; //$NON-NLS-1$
		if (!FileUtil.fileIsLive(backFile)) {

			FileUtil.fileMove(conf.getPath(), backFile);

		} else {
			// 백업파일이 존재하면 삭제
			FileUtil.fileDelete(backFile);

			FileUtil.fileMove(conf.getPath(), backFile);
		}
	}
	/**
	 * hostid로 암호화
	 */
	private String getEncPassword(String pass) throws Exception{
		// Digests the host id and uses digest bytes 0–15 as the cipher key and 16–31 as the IV.
		// Key and IV therefore depend only on the host id, so the same password on the same host
		// always encrypts to the same text.
		MessageDigest md = MessageDigest.getInstance(Message.getString("Commands.71"), Message.getString("Commands.72")); //$NON-NLS-1$ //$NON-NLS-2$
		byte[] digestData = md.digest(EpkiApi.getHostid().getBytes());
		byte[] key = new byte[16];
		byte[] iv = new byte[16];
		// The digest must be at least 32 bytes, or the second `arraycopy` throws.
		System.arraycopy(digestData,	0, key, 0, key.length);
		System.arraycopy(	digestData, key.length, iv, 0, iv.length);
	
		SecretKeySpec spec = new SecretKeySpec(key,Message.getString("Commands.73")); //$NON-NLS-1$
		Cipher cipher = Cipher.getInstance(Message.getString("Commands.74"), Message.getString("Commands.75")); //$NON-NLS-1$ //$NON-NLS-2$
		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		cipher.init(Cipher.ENCRYPT_MODE, spec, ivSpec);
		// The password bytes use the platform default charset; the ciphertext is returned as
		// Base64 text.
		byte[] encrypt = cipher.doFinal(pass.getBytes(), 0, pass.getBytes().length);
		return 	new String(Base64.encode(encrypt));
	}
	
	/**
	 * If either `EpkiApi` lookup throws, both the id and the IP show that exception's message.
	 */
	private String getSystemInfo(){
		StringBuffer sb = new StringBuffer(500);
		String ip=Message.getString("Commands.76"); //$NON-NLS-1$
		String id=Message.getString("Commands.77"); //$NON-NLS-1$
		try {
			ip=EpkiApi.getHostip();
			id=EpkiApi.getHostid();	
		} catch (Exception e) {
			e.printStackTrace();
			ip=e.getMessage();
			id=e.getMessage();
		}
		sb.append(parser.html).append(parser.h3).append(Message.getString("Commands.78")).append(parser.h3_e); //$NON-NLS-1$
		sb.append(Message.getString(Message.getString("Commands.79"))).append(id).append(parser.br); //$NON-NLS-1$
		sb.append(Message.getString("Commands.80")).append(ip).append(parser.br); //$NON-NLS-1$
		sb.append(parser.br).append(parser.html_e);
		
		return sb.toString();
		
	}
	
	/**
	 * Joins the selected file's directory, the base name and the set's suffix. For example,
	 * `/x/srv.cer` with base name "srv" gives `/x/srv` plus the suffix.
	 */
	private String getFileName(File selectFile, String name, EPKICertSet set){
		return selectFile.getParent()+File.separatorChar+name+set.suffix;
	}
	
	/**
	 * The key read is only a check: the result is discarded, and a wrong password or unreadable
	 * key shows up as `PrivateKeyException`.
	 */
	private void readKey(String pass, String filename) throws PrivateKeyException{
		JCEUtil.readPrivateKey(pass, filename);
	}
	

	/**
	 * Falls back to bundle text when `NetworkInfo` throws `IOException`.
	 */
	private String getMacAddress(){
		String mac=Message.getString("Commands.81"); //$NON-NLS-1$
		try {
			mac = NetworkInfo.getMacAddress();
		} catch (IOException e) {			
		} 
		return mac;
	}

	/**
	 * An eight-character string "abcdefgh" becomes "abcd", a separator, "ef", a separator, "gh".
	 * Strings of other lengths are returned unchanged, and any non-string, including null, gives
	 * fixed text.
	 */
	private String toDateType(Object obj){
		if(obj instanceof String){
			String date= (String)obj; 
			if(date.length()==8){ 
				date=date.substring(0, 4)+Message.getString("Commands.82")+date.substring(4, 6)+Message.getString("Commands.83")+date.substring(6, 8);  //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			}
			return date;
		}else{
			return Message.getString("Commands.84"); //$NON-NLS-1$
		}
	}

	/**
	 * Reports `EpkiApi.initApp` followed by `isInit`. `EpkiException` and `IOException` each
	 * become a line of text; any other exception propagates.
	 */
	private String verifyLicense(){
		StringBuffer sb = new StringBuffer(500);
		sb.append(parser.html);
		sb.append(parser.h3).append(Message.getString("Commands.85")).append(parser.h3_e).append(parser.br); //$NON-NLS-1$
		try {
			EpkiApi.initApp();	
			if(EpkiApi.isInit()){
				sb.append(Message.getString("Commands.86")).append(parser.br); //$NON-NLS-1$
			}else{
				sb.append(Message.getString("Commands.87")).append(parser.br); //$NON-NLS-1$
			}
		} catch (EpkiException e1) {
			sb.append(Message.getString("Commands.88")).append(parser.br); //$NON-NLS-1$
			e1.printStackTrace();
		} catch (IOException e1) {
			sb.append(Message.getString("Commands.89")).append(parser.br); //$NON-NLS-1$
			e1.printStackTrace();
		} 
		sb.append(parser.html_e);
		return sb.toString();
	}
	
	/**
	 * When the lower-cased OS name contains a bundle string, the path starts from an environment
	 * variable and ends with two separators. Otherwise it starts from a system property and ends
	 * with one.
	 */
	public static String getDefaultGPKIPath(){
		StringBuffer sb = new StringBuffer(500);
		char fileSep=File.separatorChar;
		String osType = System.getProperty(Message.getString("Commands.90")).toLowerCase(); //$NON-NLS-1$
		if (osType.indexOf(Message.getString("Commands.91")) > -1) { //$NON-NLS-1$
			return sb.append(System.getenv(Message.getString("Commands.92"))).append(fileSep).append(Message.getString("Commands.93")).append(fileSep).append(fileSep).toString(); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$

		}else{			
			return sb.append(System.getProperty(Message.getString("Commands.94"))).append(fileSep).append(Message.getString("Commands.95")).append(fileSep).toString(); //$NON-NLS-1$ //$NON-NLS-2$
		}
	}
	
	/**
	 * Starts from default text, which is returned unchanged for an unknown command or when loading
	 * license info throws `IOException`.
	 */
	public String command(Command command){
		
		String message=Message.getString("Commands.96"); //$NON-NLS-1$
		switch(command.command){
		case Command.SYSTEMINFO:{
			message=getSystemInfo();
			break;
		}case Command.LICENSEINFO:{
			try {
				message=displayLicenseInfo();
			} catch (IOException e) {
				e.printStackTrace();
			}
			break;
		}case Command.VERIFYLICENSE:{
			message=verifyLicense();
			break;
		}case Command.SERVERSET:{			
			message=serverCertSet( (File)command.getParam(Message.getString("Commands.97")), (String)command.getParam(Message.getString("Commands.98"))); //$NON-NLS-1$ //$NON-NLS-2$
			
			break;
		} case Command.CLOSE:{
			// This terminates the JVM, so nothing after this call runs; the console prints its
			// farewell before this command.
			System.exit(0);
			break;
		} default: {			
			System.out.println(Message.getString("Commands.99")); //$NON-NLS-1$
		}
	}
		
		return message;
	}
}
