/*
 * A ListView adapter that shows menu items as rows with a title and an icon. Clicking a row starts
 * the item's activity class, with the item's bundle as extras. It is shared by the pending, report
 * and saved-order list screens, which each pass their own item list.
 */
package com.dalveno.generic.ui.report;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dalveno.distributor.R;

import model.MenuItem2;

import java.util.ArrayList;
import java.util.List;

public class ReportItemAdapter extends BaseAdapter {
    private Context context;
    private List<? extends MenuItem2> items;

    /**
     * A null list becomes an empty one, so getCount returns 0 instead of throwing.
     */
    ReportItemAdapter(Context context, List<? extends MenuItem2> list) {
        this.context = context;
        this.items = list;
        if (list == null) {
            this.items = new ArrayList();
        }
    }

    private void onItemClicked(MenuItem2 menuItem2, View view) {
        startItemActivity(menuItem2.getActivityClass(), menuItem2.getBundle());
    }

    /**
     * Does nothing for a null class. Otherwise the intent is started from the adapter's context,
     * which is an Activity for the screens shown here.
     */
    private void startItemActivity(Class<?> cls, Bundle bundle) {
        if (cls == null) {
            return;
        }
        Intent intent = new Intent(this.context, cls);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        this.context.startActivity(intent);
    }

    @Override
    public MenuItem2 getItem(int i) {
        return this.items.get(i);
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public long getItemId(int i) {
        // The row position is used as the id.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // A recycled row view is reused; only a new row is inflated from listitem_report.
        if (view == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater != null ? layoutInflater.inflate(R.layout.listitem_report, null) : null;
        }
        if (view == null) {
            // If the inflater service is unavailable, no view is produced and null is returned.
            return null;
        }
        TextView textView = view.findViewById(R.id.tv_title);
        ImageView imageView = view.findViewById(R.id.iv_report);
        MenuItem2 item = getItem(i);
        if (item != null) {
            if (item.getTitle(context) != null) {
                textView.setText(item.getTitle(context));
            } else {
                // The title is cleared explicitly so a recycled row does not keep the previous
                // item's title.
                textView.setText(null);
            }
            try {
                // If the icon resource is missing, the image view is cleared.
                imageView.setImageDrawable(this.context.getResources().getDrawable(item.getIconRes()));
            } catch (Resources.NotFoundException ignored) {
                // If the icon resource is missing, the image view is cleared.
                imageView.setImageDrawable(null);
            }
            if (item.getActivityClass() != null) {
                view.setOnClickListener(view2 -> onItemClicked(item, view2));
            } else {
                // The listener is cleared so a recycled row cannot launch the previous item's
                // activity.
                view.setOnClickListener(null);
            }
        }
        return view;
    }
}
