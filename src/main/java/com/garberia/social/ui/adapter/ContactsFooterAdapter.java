/*
 * Provides the footer row under the contact list, showing either the total contact count or a
 * no-contacts message. The count starts at -1, which hides the text, and setTotalContacts only
 * takes effect on the next bind.
 */
package com.garberia.social.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.garberia.social.R;

import java.util.List;

import me.yokeyword.indexablerv.IndexableFooterAdapter;

public class ContactsFooterAdapter extends IndexableFooterAdapter {

  /**
   * View type 2 keeps footer rows apart from the header adapters, which use type 1.
   */
  private static final int TYPE = 2;

  private LayoutInflater mInflater;
  private Context mContext;
  /**
   * -1 means the total is not known yet and keeps the footer text hidden.
   */
  private int mTotalContacts = -1;

  public ContactsFooterAdapter(Context context, List datas) {
    super("", null, datas);
    mContext = context;
    mInflater = LayoutInflater.from(mContext);
  }

  @Override
  public RecyclerView.ViewHolder onCreateContentViewHolder(ViewGroup parent) {
    View view = mInflater.inflate(R.layout.cloud_item_contacts_footer, parent, false);
    return new VH(view);
  }

  @Override
  public void onBindContentViewHolder(RecyclerView.ViewHolder holder, Object entity) {
    VH vh = (VH) holder;
    // Three cases: 12 shows total_contacts_d formatted with 12, 0 shows the not_contacts text, and
    // any negative value hides the view.
    if (mTotalContacts > 0) {
      vh.tvTotal.setText(mContext.getString(R.string.total_contacts_d, mTotalContacts));
      vh.tvTotal.setVisibility(View.VISIBLE);
    } else if (mTotalContacts == 0) {
      vh.tvTotal.setText(mContext.getString(R.string.not_contacts));
      vh.tvTotal.setVisibility(View.VISIBLE);
    } else {
      vh.tvTotal.setVisibility(View.GONE);
    }
  }

  public void setTotalContacts(int total) {
    this.mTotalContacts = total;
  }

  @Override
  public int getItemViewType() {
    return TYPE;
  }

  private class VH extends RecyclerView.ViewHolder {
    TextView tvTotal;

    public VH(View itemView) {
      super(itemView);
      tvTotal = (TextView) itemView.findViewById(R.id.tv_total);
    }
  }
}
