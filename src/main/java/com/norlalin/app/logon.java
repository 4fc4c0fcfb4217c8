/*
 * Drives a sign-in and registration screen whose requests are all built from main.url. onCreate
 * restores saved field text, loads a captcha image and fills a spinner with email suffixes, then
 * _$_viewAutomaticSettingEvent binds the listener fields, which only forward to private methods.
 * Each request is wrapped in a Thread handed to gj.xc, and its reply is handled in a Runnable
 * passed to gj.jmxc. The two code-request methods share the wb2 label as a 180-second countdown
 * lock. submitLogin posts the form and, on success, hands seven named reply values to "zhuye".
 */
package com.norlalin.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import com.qt.box.tool;

import i.app.iActivity;
import i.runlibrary.app.v.tx;
import i.runlibrary.app.v.wb;
import i.runlibrary.app.v.xlcd;
import i.runlibrary.app.zf$json;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class logon extends iActivity {
    public static BottomSheetDialog lstc;
    public static View lsv;
    public tool uu;
    /**
     * Static so the Runnable inside getCaptcha can reach it; onCreate assigns it from tx1 before
     * the first getCaptcha call, and every later refresh reuses the same instance.
     */
    public static tx captchaTx;
    public static tx kg;
    /**
     * Uses the same view id, xlcd1, as the Spinner filled in onCreate. Its dqxzxm() value is
     * appended as the email suffix in both code requests, in submitLogin and in resendEmail.
     */
    public xlcd xl1;
    /**
     * Filled only from the email.php reply in onCreate; if that reply cannot be processed the list
     * stays empty and the spinner gets no adapter.
     */
    public List<String> listForSpinner;
    public AlertDialog alertDialog;
    /**
     * 为发送验证码设置点击监听器
     */
    private View.OnClickListener sendCodeListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendCodeForRegister(v);
        }
    };
    /**
     * 刷新验证码点击监听事件
     */
    private View.OnClickListener refreshCaptchaListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            refreshCaptcha(v);
        }
    };

    /**
     * 打开群聊链接点击监听器
     */
    private View.OnClickListener groupListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openGroupChat(v);
        }
    };
    /**
     * 提交登录点击监听器
     */
    private View.OnClickListener submitListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            submitLogin(v);
        }
    };
    /**
     * 刷新验证码触摸监听事件
     */
    private View.OnTouchListener refreshCaptchaTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onCaptchaTouch(v, event);
        }
    };

    /**
     * 打开邀请码链接点击监听器
     */
    private View.OnClickListener inviteListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openInviteBrowser(v);
        }
    };

    /**
     * 发送登录码点击监听器
     */
    private View.OnClickListener sendCodeLoginListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            sendCodeForLogin(v);
        }
    };

    /**
     * 邀请码触摸监听器
     */
    private View.OnTouchListener inviteTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return onInviteTouch(v, event);
        }
    };

    /**
     * 客服支持点击监听器
     */
    private View.OnClickListener supportListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            openSupport(v);
        }
    };

    /**
     * 未收到邮件点击监听器
     */
    private View.OnClickListener resendListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            resendEmail(v);
        }
    };


    /**
     * Both names hold the activity itself, so anonymous listeners and Runnables can pass the
     * activity as a Context where a bare this would mean the inner object.
     */
    public final logon lei = this;
    public final logon 类 = this;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the view lookups in _$_viewAutomaticSettingEvent and the
        // st calls below.
        setContentView(R.layout.logon);
        _$_viewAutomaticSettingEvent();
        //修改状态栏颜色
        xt.pm().ztl("#00000000", 1);

        // Fields bjk1 and bjk2 are refilled only when both keys are present; submitLogin passes
        // the field texts to wj.xrwb under these same keys.
        if (wj.cz("$qq.nmsl") && wj.cz("$mm.nmsl")) {
            st.bjk(R.id.bjk1).zf(wj.dqwb("$qq.nmsl"));
            st.bjk(R.id.bjk2).zf(wj.dqwb("$mm.nmsl"));

        }
        // Must be assigned before getCaptcha runs, because that method's Runnable calls tx on this
        // static field.
        captchaTx = st.tx(R.id.tx1);
        //获取验证码

        getCaptcha();

        xl1 = st.xlcd(R.id.xlcd1);
        listForSpinner = new ArrayList<String>();

        // Loads the suffix list: main.url is passed through zf.th with "api" and "core", and
        // email.php?type=get is appended.
        gj.xc(new Thread() {
            @Override
            public void run() {
                final String suffixUrl = zf.th(main.url, "api", "core") + "email.php?type=get";

                final String back = wl.hq(suffixUrl,
                        "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        String suffixFormat;
                        try {
                            // The reply is cut by zf.qc between the brackets, the quote characters
                            // are handled by zf.th, and zf.fg splits the result on commas; each
                            // piece becomes one spinner entry shown with item_for_custom_spinner.
                            suffixFormat = zf.qc(back, "[", "]");
                            suffixFormat = zf.th(suffixFormat, "\"", "");
                            for (String s : zf.fg(suffixFormat, ",")) {
                                listForSpinner.add(s);
                            }
                            Spinner spinner = findViewById(R.id.xlcd1);
                            ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(lei, R.layout.item_for_custom_spinner, listForSpinner);
                            spinner.setAdapter(arrayAdapter);
                        } catch (Throwable e) {

                        }
                    }
                });

            }
        });
    }

    /**
     * Called from onCreate, from a tap on the captcha image, and after every parsed login reply.
     * The image is fetched from captcha.php to the captcha.png path under main.file, then handed
     * to captchaTx.
     */
    public void getCaptcha() {
        gj.xc(new Thread() {
            @Override
            public void run() {
                try {
                    String captchaUrl = main.url + "captcha.php";
                    final String path = wj.hqml(main.file + "captcha.png");
                    // The last argument packs request headers as name=value pairs separated by ||.
                    // Any exception in this block, including from the fetch, is swallowed, so the
                    // old image simply stays.
                    wl.xz(captchaUrl, path, true, null, "utf-8", null, true, "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept-language=zh-CN");
                    gj.jmxc(new Runnable() {
                        @Override
                        public void run() {
                            // path is final so this Runnable can capture it; it is both shown in
                            // captchaTx and passed to gj.sc.
                            captchaTx.tx(path);
                            gj.sc(path);
                        }
                    });
                } catch (Throwable e) {

                }

            }
        });
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Runs on every focus change, gaining or losing, because hasFocus is never checked; when
        // isVpnUsed reports true the process is ended on the spot.
        super.onWindowFocusChanged(hasFocus);
        // 检测到VPN时结束进程
        VPN vpn = new VPN();
        if (vpn.isVpnUsed()) {
            gj.sc("有抓包");
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            gj.sc("无抓包");
        }
    }

    @Override
    public void __layoutIsLoaded(Activity context, View layoutSource) {
        // 根据当前小时播放对应音频
        gj.xc(new Thread() {
            @Override
            public void run() {
                // %1$tH is the Formatter pattern for a two-digit 24-hour field, so "07" parses to
                // 7. A value that is not a number throws NumberFormatException inside this Thread.
                int time = Integer.parseInt(xt.sj("%1$tH"));
                // Hours 0 to 11 pick R.raw.q, 12 to 17 R.raw.z and 18 to 23 R.raw.w; for example
                // 14 fails the first test and passes the second, so R.raw.z is played.
                if (time >= 0 && time < 12) {
                    gj.mtbf(R.raw.q).ks();
                    return;
                } else if (time >= 12 && time < 18) {
                    gj.mtbf(R.raw.z).ks();
                    return;
                } else if (time >= 18 && time < 24) {
                    gj.mtbf(R.raw.w).ks();
                    return;
                } else {
                    gj.mtbf(R.raw.w).ks();
                    return;
                }
            }
        });

    }

    //发送注册验证码
    private void sendCodeForRegister(View v) {
        // The loda view is shown as a dialog with a plain ColorDrawable background, which is
        // transparent by default, and touches outside cannot close it; every path below must
        // dismiss tc.
        View view = View.inflate(lei, R.layout.loda, null);
        final AlertDialog tc = st.tc(null, view);
        ColorDrawable colorDrawable = new ColorDrawable();
        tc.getWindow().setBackgroundDrawable(colorDrawable);
        tc.setCanceledOnTouchOutside(false);
        // The address is the bjk1 text plus the selected suffix, read here so the Thread only
        // needs the final string.
        final String emailcontent = st.bjk(R.id.bjk1).zf() + xl1.dqxzxm();
        final wb state = st.wb(R.id.wb2);

        // The wb2 label is the lock: while the countdown below writes values such as 179s into it,
        // the check against 获取验证码 fails and the tap ends with the three-minute notice.
        String stateString = state.zf();
        if (!zf.dy(stateString, "获取验证码")) {
            tc.dismiss();
            gj.ts("三分钟内只能获取一次验证码");
            return;
        }
        gj.xc(new Thread() {
            @Override
            public void run() {
                // Sends the address to code.php; the reply's code value decides the outcome and
                // its msg is shown in both cases.
                final String codeUrl = main.url + "code.php";
                String codeUrlData[] = {"email=" + emailcontent};
                final String back = wl.hq(codeUrl, codeUrlData, "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        zf$json jo = zf.json(back);
                        JSONObject json = jo.json;
                        final Object code = jo.hq(json, "code");
                        final Object msg = jo.hq(json, "msg");
                        if (zf.dy(code, "true")) {
                            tc.dismiss();
                            gj.ts(msg);
                            gj.xc(new Thread() {
                                @Override
                                public void run() {
                                    // Starting at 180, each pass posts "<i>s" to wb2 and then
                                    // calls gj.zt(1000), so the label shows 180s down to 1s. At i
                                    // == 0 it posts 获取验证码 again, which reopens the lock, and
                                    // leaves the loop.
                                    for (int i = 180; i > -1; i--) {
                                        if (i == 0) {
                                            gj.jmxc(new Runnable() {
                                                @Override
                                                public void run() {
                                                    state.zf("获取验证码");
                                                }
                                            });
                                            break;
                                        }
                                        // A copy is needed because the Runnable can only capture a
                                        // final local, not the changing loop variable.
                                        final int ii = i;
                                        gj.jmxc(new Runnable() {
                                            @Override
                                            public void run() {
                                                state.zf(ii + "s");
                                            }
                                        });
                                        gj.zt(1000);
                                    }
                                }
                            });
                        } else {
                            tc.dismiss();
                            gj.ts(msg);
                        }

                    }
                });
            }
        });
    }


    //刷新验证码
    private void refreshCaptcha(View v) {
        getCaptcha();

    }

    //验证码触摸监听
    private boolean onCaptchaTouch(View v, MotionEvent event) {
        return false;
    }

    //发送登录码
    private void sendCodeForLogin(View v) {
        // Same flow as sendCodeForRegister: same endpoint, same wb2 lock and same 180-step
        // countdown, so a code sent by either button blocks both for three minutes.
        View view = View.inflate(lei, R.layout.loda, null);
        final AlertDialog tc = st.tc(null, view);
        ColorDrawable colorDrawable = new ColorDrawable();
        tc.getWindow().setBackgroundDrawable(colorDrawable);
        tc.setCanceledOnTouchOutside(false);
        final String emailcontent = st.bjk(R.id.bjk1).zf() + xl1.dqxzxm();
        final wb state = st.wb(R.id.wb2);
        String stateString = state.zf();
        if (!zf.dy(stateString, "获取验证码")) {
            tc.dismiss();
            gj.ts("三分钟内只能获取一次验证码");
            return;
        }
        gj.xc(new Thread() {
            @Override
            public void run() {
                final String codeUrl = main.url + "code.php";
                String codeUrlData[] = {"email=" + emailcontent};
                final String back = wl.hq(codeUrl, codeUrlData, "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        zf$json jo = zf.json(back);
                        JSONObject json = jo.json;
                        final Object code = jo.hq(json, "code");
                        final Object msg = jo.hq(json, "msg");
                        if (zf.dy(code, "true")) {
                            tc.dismiss();
                            gj.ts(msg);
                            gj.xc(new Thread() {
                                @Override
                                public void run() {
                                    for (int i = 180; i > -1; i--) {
                                        if (i == 0) {
                                            gj.jmxc(new Runnable() {
                                                @Override
                                                public void run() {
                                                    state.zf("获取验证码");
                                                }
                                            });
                                            break;
                                        }
                                        final int ii = i;
                                        gj.jmxc(new Runnable() {
                                            @Override
                                            public void run() {
                                                state.zf(ii + "s");
                                            }
                                        });
                                        gj.zt(1000);
                                    }
                                }
                            });
                        } else {
                            tc.dismiss();
                            gj.ts(msg);
                        }

                    }
                });
            }
        });
    }

    //打开邀请码链接
    private void openInviteBrowser(View v) {
        // jie1 and jie2 are parallel arrays: the name lj at index 0 pairs with the link at index 0
        // when Browser is opened through gj.tz.
        String jie1[] = {"lj"};
        String jie2[] = {main.邀请码};
        gj.tz(Browser.class, jie1, jie2);

    }

    //邀请码触摸监听
    private boolean onInviteTouch(View v, MotionEvent event) {

        // Returning false leaves the touch unconsumed, so inviteListener still receives the click.
        return false;
    }

    //使用邮箱密码登陆
    private void submitLogin(View v) {
        View view = View.inflate(lei, R.layout.loda, null);
        final AlertDialog tc = st.tc(null, view);
        ColorDrawable colorDrawable = new ColorDrawable();
        tc.getWindow().setBackgroundDrawable(colorDrawable);
        tc.setCanceledOnTouchOutside(false);
        // All field values, and the device IMEI from xt.sbxx(), are read here before the Thread
        // starts; only xl1.dqxzxm() is read inside it.
        final String emailcontent = st.bjk(R.id.bjk1).zf();
        final String verificationcontent = st.bjk(R.id.bjk2).zf();
        final String captcha = st.bjk(R.id.bjk4).zf();
        final String inviteContent = st.bjk(R.id.bjk3).zf();
        final String imei = xt.sbxx().imei();
        final String regcode = st.bjk(R.id.bjk5).zf();
        gj.xc(new Thread() {
            @Override
            public void run() {
                final String loginUrl = main.url + "login.php";
                Object emailSuffix = xl1.dqxzxm();
                // Each value is passed through Uri.encode so characters such as @, & or = in user
                // input cannot split one name=value pair into several.
                String loginUrlData[] = {
                        "email=" + Uri.encode(emailcontent + emailSuffix),
                        "code=" + Uri.encode(verificationcontent),
                        "invite=" + Uri.encode(inviteContent),
                        "imei=" + Uri.encode(imei),
                        "captcha=" + Uri.encode(captcha),
                        "regcode=" + Uri.encode(regcode)
                };

                // Uses the same ||-separated header string form as getCaptcha, with an accept
                // entry added.
                final String back = wl.hq(loginUrl, loginUrlData,
                        "utf-8", null, true, "User-Agent=Mozilla/5.0 (iPad; U; CPU OS 6_0 like Mac OS X; zh-CN; iPad2)||accept=*/*||accept-language=zh-CN", 20000, 20000, null);

                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final zf$json jo = zf.json(back);
                            final JSONObject json = jo.json;
                            final Object code = jo.hq(json, "code");
                            final Object msg = jo.hq(json, "msg");

                            // Once the reply has parsed, a new captcha is requested whatever the
                            // outcome, so the next attempt shows a fresh image.
                            getCaptcha();

                            if (zf.dy(code, "true")) {
                                tc.dismiss();
                                // A successful reply whose msg is 注册成功 means an account was
                                // created: the entered account and password are shown in a dialog,
                                // and the reply data is stored only after the 复制 button is
                                // pressed.
                                if (zf.dy(msg, "注册成功")) {
                                    String msg2 = "该帐号未注册已自动为您生成账号，请牢记您的账号信息！\n\n账号：" + emailcontent + "\n\n密码：" + verificationcontent + "\n\n点击下方确认“复制”按钮复制！";
                                    st.tc(null, "番茄提醒您", msg2, "复制", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface arg0, int arg1) {
                                            String msg = "账号：" + emailcontent + "\n密码：" + verificationcontent;
                                            // The copy handler also stores token and email under
                                            // the token.so and email.so paths in main.file, and
                                            // the field texts under the two keys onCreate reads
                                            // back.
                                            xt.jqbxr(msg);


                                            final Object user = jo.hq(json, "user");
                                            final Object time = jo.hq(json, "time");


                                            final Object token = jo.hq(json, "token");
                                            final String tokenPath = main.file + "token.so";

                                            final Object email = jo.hq(json, "email");
                                            final String emailPath = main.file + "email.so";


                                            wj.xrwb(tokenPath, token);
                                            wj.xrwb(emailPath, email);
                                            String editText1 = st.bjk(R.id.bjk1).zf();
                                            String editText2 = st.bjk(R.id.bjk2).zf();

                                            wj.xrwb("$qq.nmsl", editText1);
                                            wj.xrwb("$mm.nmsl", editText2);

                                            final wb wb10 = st.wb(R.id.wb10);

                                            // The listener is attached first and then triggered
                                            // through performClick, so the tc dialog opens right
                                            // away in place of the loading dialog.
                                            wb10.sj.dj(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    View view11 = View.inflate(lei, R.layout.tc, null);
                                                    final AlertDialog tc11 = st.tc(null, view11);
                                                    ColorDrawable colorDrawable1 = new ColorDrawable();
                                                    tc11.getWindow().setBackgroundDrawable(colorDrawable1);
                                                    tc11.setCanceledOnTouchOutside(false);
                                                    // The image in the new dialog gets an address built
                                                    // from the account text, emailcontent.
                                                    tx tx11 = st.tx(view11, R.id.tx1);
                                                    tx11.tx("http://q1.qlogo.cn/g?b=qq&nk=" + emailcontent + "&s=640");
                                                    // wb3 only closes this dialog, leaving the user on
                                                    // the sign-in screen with the data already stored.
                                                    wb wb3 = st.wb(view11, R.id.wb3);
                                                    wb3.sj.dj(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View p1) {
                                                            tc11.dismiss();
                                                        }
                                                    });
                                                    wb wb22 = st.wb(view11, R.id.wb2);
                                                    wb22.sj.dj(new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View p1) {
                                                            // The fields are read again here, so edits made
                                                            // after sign-in are what get stored for the next
                                                            // onCreate.
                                                            String account = st.bjk(R.id.bjk1).zf();
                                                            String password = st.bjk(R.id.bjk2).zf();
                                                            wj.xrwb("$qq.nmsl", account);
                                                            wj.xrwb("$mm.nmsl", password);

                                                            final Object notice = jo.hq(json, "notice");
                                                            final Object inviteCode = jo.hq(json, "inviteCode");
                                                            final Object invite_state = jo.hq(json, "invite_state");
                                                            gj.sc(notice);
                                                            // name and value are parallel seven-entry arrays:
                                                            // index 0 pairs the label email with the reply's
                                                            // email, and so on up to invite_state, all handed to
                                                            // zhuye together.
                                                            final String name[] = {"email", "token", "user", "time", "notice", "inviteCode", "invite_state"};
                                                            final Object value[] = {email, token, user, time, notice, inviteCode, invite_state};


                                                            gj.jmxc(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    // gj.tz opens zhuye with these pairs, and gj.gb is
                                                                    // called right after it.
                                                                    gj.tz("zhuye", name, value);
                                                                    gj.gb();
                                                                }
                                                            });


                                                        }
                                                    });


                                                }
                                            });
                                            wb10.st.performClick();

                                        }

                                    });
                                    // Returning here skips the shared failure lines at the end of
                                    // the try block.
                                    return;

                                } else {

                                    // An ordinary successful sign-in stores token and email at
                                    // once, unlike the registration branch, which waits for the
                                    // copy button.
                                    final Object user = jo.hq(json, "user");
                                    final Object time = jo.hq(json, "time");


                                    final Object token = jo.hq(json, "token");
                                    final String tokenPath = main.file + "token.so";

                                    final Object email = jo.hq(json, "email");
                                    final String emailPath = main.file + "email.so";


                                    wj.xrwb(tokenPath, token);
                                    wj.xrwb(emailPath, email);


                                    final Object notice = jo.hq(json, "notice");
                                    final Object inviteCode = jo.hq(json, "inviteCode");
                                    final Object invite_state = jo.hq(json, "invite_state");
                                    gj.sc(notice);
                                    final String name[] = {"email", "token", "user", "time", "notice", "inviteCode", "invite_state"};
                                    final Object value[] = {email, token, user, time, notice, inviteCode, invite_state};


                                    final wb wb10 = st.wb(R.id.wb10);
                                    wb10.sj.dj(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            View view = View.inflate(lei, R.layout.tc, null);
                                            final AlertDialog tc = st.tc(null, view);
                                            ColorDrawable colorDrawable = new ColorDrawable();
                                            tc.getWindow().setBackgroundDrawable(colorDrawable);
                                            tc.setCanceledOnTouchOutside(false);
                                            tx tx = st.tx(view, R.id.tx1);
                                            tx.tx("http://q1.qlogo.cn/g?b=qq&nk=" + emailcontent + "&s=640");
                                            wb wb3 = st.wb(view, R.id.wb3);
                                            wb3.sj.dj(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View p1) {
                                                    tc.dismiss();
                                                }
                                            });
                                            wb wb2 = st.wb(view, R.id.wb2);
                                            wb2.sj.dj(new View.OnClickListener() {
                                                @Override
                                                public void onClick(View p1) {
                                                    // Stores the current field texts under the keys
                                                    // onCreate checks, so the next launch starts with
                                                    // them filled in.
                                                    String account = st.bjk(R.id.bjk1).zf();
                                                    String password = st.bjk(R.id.bjk2).zf();
                                                    wj.xrwb("$qq.nmsl", account);
                                                    wj.xrwb("$mm.nmsl", password);


                                                    gj.tz("zhuye", name, value);
                                                    gj.gb();
                                                }
                                            });

                                        }
                                    });
                                    // Opens the tc dialog immediately; the return that follows
                                    // keeps the failure lines below from running.
                                    wb10.st.performClick();
                                    return;

                                }


                            }
                            // Reached only when code is not true: the loading dialog closes and
                            // the server's msg is shown.
                            tc.dismiss();
                            gj.ts(msg);

                        } catch (Throwable e) {
                            tc.dismiss();
                            gj.ts("登录失败");
                        }
                    }
                });
            }
        });
    }


    //打开群聊链接
    private void openGroupChat(View v) {
        // Uses the same lj and link parallel arrays as openInviteBrowser, with main.群聊链接 as the
        // link.
        String jie1[] = {"lj"};
        String jie2[] = {main.群聊链接};
        gj.tz(Browser.class, jie1, jie2);

    }

    //打开支持
    private void openSupport(View v) {
        // Same Browser call pattern, this time with main.联系客服 as the link.
        String jie1[] = {"lj"};
        String jie2[] = {main.联系客服};
        gj.tz(Browser.class, jie1, jie2);
    }

    //未收到邮件
    private void resendEmail(View v) {
        View view = View.inflate(lei, R.layout.loda, null);
        final AlertDialog tc = st.tc(null, view);
        ColorDrawable colorDrawable = new ColorDrawable();
        tc.getWindow().setBackgroundDrawable(colorDrawable);
        tc.setCanceledOnTouchOutside(false);
        Object emailSuffix = xl1.dqxzxm();
        // Built from bjk1 plus the selected suffix, like the code requests, and appended to the
        // return.php query string as it is.
        final String email = st.bjk(R.id.bjk1).zf() + emailSuffix;
        gj.xc(new Thread() {
            @Override
            public void run() {
                String url = main.url + "return.php?email=" + email;
                final String back = wl.hq(url,
                        "utf-8");
                gj.jmxc(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            final zf$json jo = zf.json(back);
                            final JSONObject json = jo.json;
                            final Object msg = jo.hq(json, "msg");
                            // On a parsed reply the server's msg is shown and the loading dialog
                            // is closed.
                            gj.ts(msg);
                            tc.dismiss();
                        } catch (Throwable e) {
                            // On any exception in this handler only the failure notice is shown.
                            gj.ts("邮件发送失败");
                        }
                    }
                });
            }
        });
    }

    /**
     * onCreate uses this no-argument form, which passes the activity itself with a null
     * layoutSource to the override below.
     */
    private void _$_viewAutomaticSettingEvent() {
        _$_viewAutomaticSettingEvent(this, null);
    }

    /**
     * Binds each clickable view to its listener field. xxbj3 and xxbj8 both request a code, xxbj13
     * opens the invite link, xxbj5 submits, and wb4, wb5 and wb6 resend the mail, open support and
     * open the group link.
     */
    @Override
    public void _$_viewAutomaticSettingEvent(Activity context, View layoutSource) {

        //为发送注册验证码绑定点击监听器
        LinearLayout xxbj3 = (LinearLayout) findViewById(context, layoutSource, R.id.xxbj3);
        xxbj3.setOnClickListener(sendCodeListener);

        //为刷新验证码绑定点击监听事件
        ImageView tx1 = (ImageView) findViewById(context, layoutSource, R.id.tx1);
        tx1.setOnClickListener(refreshCaptchaListener);
        //为刷新验证码绑定触摸监听事件
        tx1.setOnTouchListener(refreshCaptchaTouchListener);

        //发送登录码
        LinearLayout xxbj8 = (LinearLayout) findViewById(context, layoutSource, R.id.xxbj8);
        xxbj8.setOnClickListener(sendCodeLoginListener);
        //打开邀请码链接
        LinearLayout xxbj13 = (LinearLayout) findViewById(context, layoutSource, R.id.xxbj13);
        xxbj13.setOnClickListener(inviteListener);
        /*为邀请码绑定触摸监听器*/
        xxbj13.setOnTouchListener(inviteTouchListener);
        //登录
        LinearLayout xxbj5 = (LinearLayout) findViewById(context, layoutSource, R.id.xxbj5);
        xxbj5.setOnClickListener(submitListener);
        TextView wb6 = (TextView) findViewById(context, layoutSource, R.id.wb6);
        //打开群聊链接
        wb6.setOnClickListener(groupListener);
        //客服支持
        TextView wb5 = (TextView) findViewById(context, layoutSource, R.id.wb5);
        wb5.setOnClickListener(supportListener);
        //未收到邮件？
        TextView wb4 = (TextView) findViewById(context, layoutSource, R.id.wb4);
        wb4.setOnClickListener(resendListener);


        // Called last, so the time-of-day audio in __layoutIsLoaded starts only after every
        // listener is bound.
        __layoutIsLoaded(context, layoutSource);
    }


}
