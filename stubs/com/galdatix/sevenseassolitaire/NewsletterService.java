// Stands in for the publisher's newsletter service (newsletterStatus.php and subscribe): a small HTTP server on this machine that keeps the sign-ups and answers the status GET and the multipart subscribe POST; the game reaches it through Java's proxy setting (http.proxyHost/http.proxyPort), so its URLs stay as they are.
package com.galdatix.sevenseassolitaire;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

class NewsletterService {
	static HttpServer server;
	/** e-mail address -> the fields of its sign-up (name, email, AdvertisingID, list, boolean) */
	static final Map<String,Map<String,String>> signUps=new LinkedHashMap<String,Map<String,String>>();

	/** Starts the server once and points Java's HTTP proxy at it. */
	static synchronized void startOnce(){
		if(server==null){
			try{
				server=HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(),0),0);
			}catch(java.io.IOException ex){
				throw new RuntimeException(ex);
			}
			server.createContext("/newsletter/newsletterStatus.php",NewsletterService::status);
			server.createContext("/newsletter/subscribe",NewsletterService::subscribe);
			server.start();
		}
		System.setProperty("http.proxyHost","127.0.0.1");
		System.setProperty("http.proxyPort",String.valueOf(server.getAddress().getPort()));
	}

	static void status(HttpExchange ex) throws java.io.IOException{
		String aid=query(ex.getRequestURI().getRawQuery()).get("aid");
		boolean registered=false;
		synchronized(signUps){
			for(Map<String,String> t_s : signUps.values()){
				registered|=t_s.get("AdvertisingID").equals(aid);
			}
		}
		System.out.println("[newsletter] status aid="+aid+" -> "+(registered ? "registered" : "not_registered"));
		answer(ex,registered ? "registered" : "not_registered");
	}

	static void subscribe(HttpExchange ex) throws java.io.IOException{
		Map<String,String> fields=multipart(ex.getRequestHeaders().getFirst("Content-Type"),read(ex.getRequestBody()));
		String email=fields.containsKey("email") ? fields.get("email").trim().toLowerCase() : "";
		if(!fields.containsKey("AdvertisingID")){
			fields.put("AdvertisingID","");
		}
		String reply;
		synchronized(signUps){
			if(!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")){
				reply="Invalid email address.";
			}else if(signUps.containsKey(email)){
				reply="Already subscribed.";
			}else{
				signUps.put(email,fields);
				reply="1";
			}
		}
		System.out.println("[newsletter] "+fields+" -> "+reply);
		answer(ex,reply);
	}

	static Map<String,String> query(String raw){
		Map<String,String> t_q=new HashMap<String,String>();
		if(raw!=null){
			for(String t_p : raw.split("&")){
				int t_i=t_p.indexOf('=');
				if(t_i>0){
					t_q.put(URLDecoder.decode(t_p.substring(0,t_i),StandardCharsets.UTF_8),URLDecoder.decode(t_p.substring(t_i+1),StandardCharsets.UTF_8));
				}
			}
		}
		return t_q;
	}

	static Map<String,String> multipart(String contentType,String body){
		Map<String,String> t_f=new LinkedHashMap<String,String>();
		int t_b=contentType==null ? -1 : contentType.indexOf("boundary=");
		if(t_b<0){
			return t_f;
		}
		String delimiter="--"+contentType.substring(t_b+9).trim();
		for(String t_part : body.split(java.util.regex.Pattern.quote(delimiter))){
			int t_head=t_part.indexOf("\r\n\r\n");
			int t_name=t_part.indexOf("name=\"");
			if(t_head<0 || t_name<0 || t_name>t_head){
				continue;
			}
			String name=t_part.substring(t_name+6,t_part.indexOf('"',t_name+6));
			String value=t_part.substring(t_head+4);
			if(value.endsWith("\r\n")){
				value=value.substring(0,value.length()-2);
			}
			t_f.put(name,value);
		}
		return t_f;
	}

	static String read(InputStream in) throws java.io.IOException{
		ByteArrayOutputStream t_buf=new ByteArrayOutputStream();
		byte[] t_b=new byte[4096];
		int t_n;
		while((t_n=in.read(t_b))>0){
			t_buf.write(t_b,0,t_n);
		}
		return new String(t_buf.toByteArray(),StandardCharsets.UTF_8);
	}

	static void answer(HttpExchange ex,String text) throws java.io.IOException{
		byte[] t_b=text.getBytes(StandardCharsets.UTF_8);
		ex.getResponseHeaders().set("Content-Type","text/plain; charset=utf-8");
		ex.sendResponseHeaders(200,t_b.length);
		OutputStream out=ex.getResponseBody();
		out.write(t_b);
		out.close();
	}
}
