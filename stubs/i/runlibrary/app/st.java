// Stands in for the IDE runtime's view helper i.runlibrary.app.st: wrappers by id (on the screen or in a given view) and dialogs.
package i.runlibrary.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import i.app.iActivity;
import i.runlibrary.app.v.*;

public class st {
    private final Activity a;

    public st(Activity a) { this.a = a; }

    /** The view with id o in v (null: the screen); o may be the view itself. */
    public View st(View v, Object o) { return o instanceof View ? (View) o : v != null ? v.findViewById((Integer) o) : a.findViewById((Integer) o); }

    public View st(Object o) { return st(null, o); }

    public wb wb(Object o) { return new wb(st(o)); }
    public wb wb(View v, Object o) { return new wb(st(v, o)); }
    public tx tx(Object o) { return new tx(st(o)); }
    public tx tx(View v, Object o) { return new tx(st(v, o)); }
    public dtt dtt(Object o) { return new dtt(st(o)); }
    public dtt dtt(View v, Object o) { return new dtt(st(v, o)); }
    public xxbj xxbj(Object o) { return new xxbj(st(o)); }
    public xxbj xxbj(View v, Object o) { return new xxbj(st(v, o)); }
    public xdbj xdbj(Object o) { return new xdbj(st(o)); }
    public xdbj xdbj(View v, Object o) { return new xdbj(st(v, o)); }
    public bjk bjk(Object o) { return new bjk(st(o)); }
    public bjk bjk(View v, Object o) { return new bjk(st(v, o)); }
    public kp kp(Object o) { return new kp(st(o)); }
    public kp kp(View v, Object o) { return new kp(st(v, o)); }
    public an an(Object o) { return new an(st(o)); }
    public an an(View v, Object o) { return new an(st(v, o)); }
    public gd gd(Object o) { return new gd(st(o)); }
    public qtgd qtgd(Object o) { return new qtgd(st(o)); }
    public xlcd xlcd(Object o) { return new xlcd(st(o)); }
    public llq llq(Object o) { return new llq(st(o)); }
    public gjlbj gjlbj(Object o) { return new gjlbj(a, st(o)); }
    public v7lb v7lb(Object o) { return new v7lb(a, st(o)); }
    public v7lb v7lb(View v, Object o) { return new v7lb(a, st(v, o)); }
    public hdct hdct(Object o) { return hdct(null, o); }

    /** The pager; it becomes the screen's current one (hd). */
    public hdct hdct(View v, Object o) {
        hdct h = new hdct(a, st(v, o));
        if (a instanceof iActivity) ((iActivity) a).hd = h;
        return h;
    }

    /** A dialog showing v, already shown; c is the context to show it on (null: this screen). */
    public AlertDialog tc(Context c, View v) { return show(new AlertDialog.Builder(c != null ? c : a).setView(v)); }

    public AlertDialog tc(Context c, String t, Object m, String b, DialogInterface.OnClickListener l) {
        return show(new AlertDialog.Builder(c != null ? c : a).setTitle(t).setMessage(String.valueOf(m)).setPositiveButton(b, l));
    }

    public AlertDialog tc(Context c, String t, Object m, String b1, String b2, DialogInterface.OnClickListener l1, DialogInterface.OnClickListener l2) {
        return show(new AlertDialog.Builder(c != null ? c : a).setTitle(t).setMessage(String.valueOf(m)).setPositiveButton(b1, l1).setNegativeButton(b2, l2));
    }

    private static AlertDialog show(AlertDialog.Builder b) {
        AlertDialog d = b.create();
        d.show();
        return d;
    }
}
