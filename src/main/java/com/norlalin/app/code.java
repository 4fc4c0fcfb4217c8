package com.norlalin.app;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

/**
 * Runs the login request with the stored email and token, then routes to the main page or back to
 * the login page depending on the reply.
 */
public class code extends iClass
{
	public final code lei=this;
	public final code 类=this;
	
	//===========【代码开始】===========//
	public void login()
	{
		gj.xc(new Thread(){
				@Override
				public void run()
				{
					// Both paths are reused below: the reply's token and email overwrite these
					// files, so the next call sends the newest pair.
					final String tj=main.file + "token.so";
					final String ej=main.file + "email.so";
					final String s2=wj.dqwb(ej);
					final String s3=wj.dqwb(tj);
					final String s4=main.url + "logon.php";
					final String[] ss=new String[]{
						"email=" + s2
						, "token=" + s3
					};
					final String wz=wl.hq(s4, ss, "utf-8");
					gj.jmxc(new Runnable(){
							@Override
							public void run()
							{
								final zf$json jo=zf.json(wz);
								final JSONObject dljs=jo.json;
								final Object o=jo.hq(dljs, "code");
								if (zf.dy(o, "true"))
								{
									final Object o1=jo.hq(dljs, "user");
									final Object o2=jo.hq(dljs, "time");
									final Object o3=jo.hq(dljs, "token");
									wj.xrwb(tj, o3);
									final Object o4=jo.hq(dljs, "email");
									wj.xrwb(ej, o4);
									final Object o5=jo.hq(dljs, "notice");
									// Must stay index-aligned with value: "token" at index 1 pairs
									// with o3, "user" at 2 with o1.
									final String[] name={
										"email", "token", "user", "time", "notice"
									};
									final Object[] value={
										o4, o3, o1, o2, o5
									};
									gj.jmxc(new Runnable(){
											@Override
											public void run()
											{
												final Object o6=jo.hq(dljs, "msg");
												gj.ts(o6);
												gj.tz("zhuye", name, value);
												gj.gb();
											}
										});
								}
								else
								{
									// Any reply whose code is not "true", including an unparsable
									// one, ends on the login page.
									final Object o1=jo.hq(dljs, "msg");
									gj.ts(o1);
									gj.tz(logon.class);
									gj.gb();
								}
							}
						});
				}
			});
	}
	public code(AppInfo info)
	{
		super(info);
	}
	
}
