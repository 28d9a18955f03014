// Replaces brl.httprequest's HttpRequest: real HTTP on a background thread, the answer delivered through the async events on the game thread.
package com.galdatix.sevenseassolitaire;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class HttpRequest implements c_IAsyncEventSource {
	String _method="";
	String _url="";
	OnHttpRequestComplete _onComplete;
	String _response="";
	int _status=-1;
	volatile boolean _done=false;
	Thread _thread;

	public final HttpRequest init(String method,String url,OnHttpRequestComplete onComplete){
		_method=method;
		_url=url;
		_onComplete=onComplete;
		return this;
	}
	public final void send(){
		send(null,"","utf8");
	}
	public final void send(final String data,final String mimeType,final String encoding){
		_response="";
		_status=-1;
		_done=false;
		bb_asyncevent.g_AddAsyncEventSource(this);
		_thread=new Thread(new Runnable(){
			public void run(){
				Request(data,mimeType,encoding);
			}
		});
		_thread.start();
	}
	void Request(String data,String mimeType,String encoding){
		String response="";
		int status=-1;
		try{
			HttpURLConnection conn=(HttpURLConnection)new URL(_url).openConnection();
			conn.setConnectTimeout(10000);
			conn.setReadTimeout(20000);
			conn.setRequestMethod(_method);
			if(data!=null){
				byte[] body=data.getBytes(encoding.equals("ascii") ? "ISO-8859-1" : "UTF-8");
				conn.setDoOutput(true);
				if(mimeType.length()>0){
					conn.setRequestProperty("Content-Type",mimeType);
				}
				conn.setFixedLengthStreamingMode(body.length);
				OutputStream out=conn.getOutputStream();
				out.write(body);
				out.close();
			}
			status=conn.getResponseCode();
			InputStream in=status>=400 ? conn.getErrorStream() : conn.getInputStream();
			if(in!=null){
				ByteArrayOutputStream buf=new ByteArrayOutputStream();
				byte[] b=new byte[4096];
				int n;
				while((n=in.read(b))>0){
					buf.write(b,0,n);
				}
				in.close();
				response=new String(buf.toByteArray(),"UTF-8");
			}
			conn.disconnect();
		}catch(Exception ex){
			status=-1;
			response="";
		}
		_response=response;
		_status=status;
		_done=true;
	}
	public final String responseText(){
		return _response;
	}
	public final int status(){
		return _status;
	}
	public int p_UpdateAsyncEvents(){
		if(!_done){
			// A frame lasts at least 16 ms of real time while the answer is awaited, as on a device.
			try{
				_thread.join(16);
			}catch(InterruptedException ex){
			}
		}
		if(_done){
			bb_asyncevent.g_RemoveAsyncEventSource(this);
			_onComplete.onHttpRequestComplete(this);
		}
		return 0;
	}
}
