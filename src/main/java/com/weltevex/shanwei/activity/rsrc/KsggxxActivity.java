/*
 * Shows a fixed list of ten strings in a horizontally scrolling RecyclerView and toasts the tapped
 * item's text on click or long click. initContent sets the layout, then the title and back button,
 * then builds the list. The adapter binds each string to a row and forwards taps to listeners that
 * the activity registers before it attaches the adapter. The callbacks report a position, which
 * the activity uses to index its own items array, the same array the adapter was given.
 */
package com.weltevex.shanwei.activity.rsrc;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.weltevex.shanwei.R;
import com.weltevex.shanwei.activity.BaseActivity;

public class KsggxxActivity extends BaseActivity {

	private RecyclerView mRecyclerView;
	private LinearLayoutManager layoutManager;
	private ExamNoticeAdapter adapter;
	/**
	 * Sample row data; the adapter receives this same array reference, so positions reported by
	 * the listeners index it directly.
	 */
	private String[] items = { "Android", "ios", "jack", "tony", "window", "mac", "1234", "hehe", "495948", "89757" };

	@Override
	protected void initContent(Bundle savedInstanceState) {
		setContentView(R.layout.activity_ksggxx);

		initTitle();
		initView();
	}

	private void initTitle() {
		setTitle("考试公告信息");
		showBackButton();
	}

	private void initView() {
		mRecyclerView = (RecyclerView) findViewById(R.id.rv);
		mRecyclerView.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL); //设置横向
		mRecyclerView.setLayoutManager(layoutManager);

		adapter = new ExamNoticeAdapter(items);
		// Both listeners are set before setAdapter so they are non-null when the first rows bind;
		// bindItem only installs handlers for listeners already present at bind time.
		adapter.setOnItemClickListener(new OnItemClickListener() {
			@Override
			public void onItemClick(View itemView, int pos) {
				Toast.makeText(KsggxxActivity.this, "click " + items[pos], Toast.LENGTH_SHORT).show();
			}
		});
		adapter.setOnItemLongClickListener(new OnItemLongClickListener() {
			@Override
			public void onItemLongClick(View itemView, int pos) {
				Toast.makeText(KsggxxActivity.this, "long click " + items[pos], Toast.LENGTH_SHORT).show();
			}
		});
		mRecyclerView.setAdapter(adapter);
	}

	static class ItemViewHolder extends RecyclerView.ViewHolder {
		public TextView text;

		public ItemViewHolder(View itemView) {
			super(itemView);

			text = (TextView) itemView.findViewById(R.id.tv_text);
		}
	}

	class ExamNoticeAdapter extends RecyclerView.Adapter<ItemViewHolder> {

		public ExamNoticeAdapter(String[] items) {
			this.items = items;
		}

		@Override
		public void onBindViewHolder(ItemViewHolder holder, int pos) {
			bindItem(holder, pos);
		}

		@Override
		public ItemViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			return inflateItem(parent, viewType);
		}

		public ItemViewHolder inflateItem(ViewGroup parent, int viewType) {
			View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_ksggxx, parent, false);
			return new ItemViewHolder(view);
		}

		/**
		 * Fills the row text and, for each listener already set, installs a view handler that
		 * reports the position captured when the row was bound, so a row reports the position it
		 * had at its last bind.
		 */
		public void bindItem(final ItemViewHolder holder, final int pos) {
			holder.text.setText(items[pos]);

			if (clickListener != null) {
				holder.itemView.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View itemView) {
						clickListener.onItemClick(holder.itemView, pos);
					}
				});
			}
			if (longClickListener != null) {
				holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
					@Override
					public boolean onLongClick(View itemView) {
						longClickListener.onItemLongClick(holder.itemView, pos);
						// Returning true consumes the long press so no ordinary click fires after
						// it.
						return true;
					}
				});
			}
		}

		@Override
		public int getItemCount() {
			// A null array yields zero rows instead of a NullPointerException.
			return items == null ? 0 : items.length;
		}

		private OnItemClickListener clickListener;
		private OnItemLongClickListener longClickListener;

		public void setOnItemClickListener(OnItemClickListener clickListener) {
			this.clickListener = clickListener;
		}

		public void setOnItemLongClickListener(OnItemLongClickListener longClickListener) {
			this.longClickListener = longClickListener;
		}

		private String[] items;
	}

	public interface OnItemClickListener {
		public void onItemClick(View itemView, int pos);
	}

	public interface OnItemLongClickListener {
		public void onItemLongClick(View itemView, int pos);
	}

}
