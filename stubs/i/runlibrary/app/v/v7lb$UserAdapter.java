// Stands in for the IDE runtime's list adapter v7lb$UserAdapter (made by v7lb.v7lbspq).
package i.runlibrary.app.v;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import i.app.iActivity;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class v7lb$UserAdapter extends RecyclerView.Adapter<v7lb$UserAdapter.Row> {
    private final Activity a;
    private final Class<?> c;
    private final int l;
    private final v7lb$OnUserAdapterView g;
    private final List<HashMap<Integer, Object>> rows = new ArrayList<>();

    v7lb$UserAdapter(Activity a, Class<?> c, int l, v7lb$OnUserAdapterView g) {
        this.a = a;
        this.c = c;
        this.l = l;
        this.g = g;
    }

    /** Adds a row: values go to views with positive ids and are kept under all ids. */
    public void j(int[] ids, Object[] v) {
        HashMap<Integer, Object> m = new HashMap<>();
        for (int i = 0; i < ids.length; i++) m.put(ids[i], v[i]);
        rows.add(m);
    }

    public void sx() { notifyDataSetChanged(); }

    public void sc() {
        rows.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() { return rows.size(); }

    @Override
    public Row onCreateViewHolder(ViewGroup p, int t) {
        try {
            iActivity o = (iActivity) c.newInstance();
            o.__host(a);
            return new Row(a.getLayoutInflater().inflate(l, p, false), o);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onBindViewHolder(Row r, int i) {
        View v = r.itemView;
        HashMap<Integer, Object> m = rows.get(i);
        v.setTag(m);
        for (Integer k : m.keySet()) {
            View x = k > 0 ? v.findViewById(k) : null;
            if (x instanceof ImageView) new tx(x).tx(m.get(k));
            else if (x instanceof TextView) ((TextView) x).setText(String.valueOf(m.get(k)));
        }
        r.o._$_viewAutomaticSettingEvent(a, v);
        if (g != null) g.getView(this, i, v);
    }

    static class Row extends RecyclerView.ViewHolder {
        final iActivity o;

        Row(View v, iActivity o) {
            super(v);
            this.o = o;
        }
    }
}
