/*
 * Runs a login with the values wj.dqwb gives for token.so and email.so under main.file. Inside a
 * Thread handed to gj.xc, it sends them as "email=" and "token=" parameters to main.url plus
 * "logon.php" through wl.hq, then parses the reply in a Runnable handed to gj.jmxc. A reply whose
 * "code" passes zf.dy(code, "true") leads to gj.tz("zhuye", …) with five named values; any other
 * reply leads to gj.tz(logon.class). Both paths show "msg" with gj.ts and end with gj.gb.
 */
package com.norlalin.app;

import i.app.iClass;
import i.runlibrary.app.AppInfo;
import i.runlibrary.app.zf$json;

import org.json.JSONObject;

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
					final String tokenfilepath=main.file + "token.so";
					final String emailfilepath=main.file + "email.so";
					final String email=wj.dqwb(emailfilepath);
					final String token=wj.dqwb(tokenfilepath);
					final String dzwz=main.url + "logon.php";
					final String[] cs=new String[]{
						"email=" + email
						, "token=" + token
					};
					final String wz=wl.hq(dzwz, cs, "utf-8");
					gj.jmxc(new Runnable(){
							@Override
							public void run()
							{
								final zf$json jo=zf.json(wz);
								final JSONObject dljs=jo.json;
								final Object code=jo.hq(dljs, "code");
								if (zf.dy(code, "true"))
								{
									final Object user=jo.hq(dljs, "user");
									final Object time=jo.hq(dljs, "time");
									final Object dltoken=jo.hq(dljs, "token");
									// tokenfilepath and emailfilepath are reused here, so wj.xrwb
									// gets the same two paths that wj.dqwb was given at the start
									// of run().
									wj.xrwb(tokenfilepath, dltoken);
									final Object dlemail=jo.hq(dljs, "email");
									wj.xrwb(emailfilepath, dlemail);
									final Object notice=jo.hq(dljs, "notice");
									// Must stay index-aligned with value: "token" at index 1 pairs
									// with dltoken, "user" at 2 with user.
									final String[] name={
										"email", "token", "user", "time", "notice"
									};
									final Object[] value={
										dlemail, dltoken, user, time, notice
									};
									// Only the success branch wraps its toast, jump and gj.gb in a
									// second gj.jmxc Runnable; the failure branch makes the same
									// kinds of calls directly.
									gj.jmxc(new Runnable(){
											@Override
											public void run()
											{
												final Object msg=jo.hq(dljs, "msg");
												gj.ts(msg);
												gj.tz("zhuye", name, value);
												gj.gb();
											}
										});
								}
								else
								{
									final Object msg=jo.hq(dljs, "msg");
									gj.ts(msg);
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
