/*
 * Backs a ListView of Down_ZcfgBody.Articles. Each row is inflated once from list_sw_rszx_, its
 * three TextViews are cached in an ArticleHolder stored as the view's tag, and recycled rows reuse
 * that holder. Each bind sets the title and release date, and hides the time view.
 */
package com.weltevex.shanwei.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.modal.Down_ZcfgBody;

import java.util.List;

public class ArticleAdapter extends BaseAdapter {

    /**
     * Held by reference from the constructor. getCount and getView read it directly, so it must be
     * non-null.
     */
    private List<Down_ZcfgBody.Articles> articles;
    private Context context;

    public ArticleAdapter(List<Down_ZcfgBody.Articles> articles, Context context) {
        this.articles = articles;
        this.context = context;
    }


    @Override
    public int getCount() {
        return articles.size();
    }

    @Override
    public Object getItem(int position) {
        return articles.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids change whenever items move in the list.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ArticleHolder holder;

        if (convertView == null) {
            holder = new ArticleHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.list_sw_rszx_,
                    parent, false);
            holder.titleView = (TextView) convertView.findViewById(R.id.tv_title);
            holder.contentView = (TextView) convertView.findViewById(R.id.tv_content);
            holder.timeView = (TextView) convertView.findViewById(R.id.tv_time);
            // The tag carries the holder, so a recycled row skips the findViewById lookups.
            convertView.setTag(holder);
        } else {
            holder = (ArticleHolder) convertView.getTag();
        }
        // Set on every bind rather than only at inflation, so a recycled row ends up hidden too.
        holder.timeView.setVisibility(View.GONE);
        holder.titleView.setText(articles.get(position).getTitle());
        holder.timeView.setText(articles.get(position).getReleasedate());
        return convertView;
    }

    class ArticleHolder {
        private TextView titleView;
        private TextView contentView;
        private TextView timeView;
    }
}
