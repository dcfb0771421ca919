package com.jalnoren.plugin.parentcenter.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.jalnoren.plugin.parentcenter.R;
import com.jalnoren.plugin.parentcenter.base.SonPackageBean;
import com.jalnoren.plugin.parentcenter.f.DownloadManagerInterface;
import com.jalnoren.utils.SdUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * A head row with the used and free space, then one row per sub-package with a check box, its
 * folder's name and its size.
 */
public class DownloadManagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_HEAD = 0;
    private static final int TYPE_ITEM = 1;
    private final Context context;
    private final ArrayList<SonPackageBean> list;
    private final DownloadManagerInterface downloadManagerInterface;
    private String usedSpace = "";
    private String freeSpace = "";

    public DownloadManagerAdapter(Context context, ArrayList<SonPackageBean> list, DownloadManagerInterface downloadManagerInterface) {
        this.context = context;
        this.list = list;
        this.downloadManagerInterface = downloadManagerInterface;
    }

    /** The used-space text. */
    public void setUsedSpace(String usedSpace) {
        this.usedSpace = usedSpace;
        notifyItemChanged(0);
    }

    /** The free-space text. */
    public void setFreeSpace(String freeSpace) {
        this.freeSpace = freeSpace;
        notifyItemChanged(0);
    }

    /** New data. */
    public void setData(List<SonPackageBean> data) {
        list.clear();
        list.addAll(data);
        notifyDataSetChanged();
    }

    /** The current list. */
    public List<SonPackageBean> getData() {
        return list;
    }

    @Override
    public int getItemViewType(int position) {
        return position == 0 ? TYPE_HEAD : TYPE_ITEM;
    }

    @Override
    public int getItemCount() {
        return list.size() + 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(context);
        if (viewType == TYPE_HEAD) {
            return new HeadHolder(inflater.inflate(R.layout.item_download_head, parent, false));
        }
        return new ItemHolder(inflater.inflate(R.layout.item_download_manager, parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof HeadHolder) {
            ((HeadHolder) holder).used.setText(context.getString(R.string.used_space, usedSpace));
            ((HeadHolder) holder).free.setText(context.getString(R.string.free_space, freeSpace));
            return;
        }
        final SonPackageBean bean = list.get(position - 1);
        ItemHolder itemHolder = (ItemHolder) holder;
        itemHolder.name.setText(new File(bean.getSubpkgPath().split("\\|")[0]).getName());
        itemHolder.size.setText(SdUtil.getFormatSize(bean.getPackSize()));
        itemHolder.check.setOnCheckedChangeListener(null);
        itemHolder.check.setChecked(bean.isChecked());
        itemHolder.check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                bean.setChecked(isChecked);
                downloadManagerInterface.updateAkeyToDelete();
            }
        });
    }

    static class HeadHolder extends RecyclerView.ViewHolder {
        final TextView used;
        final TextView free;

        HeadHolder(View itemView) {
            super(itemView);
            used = itemView.findViewById(R.id.tv_used);
            free = itemView.findViewById(R.id.tv_free);
        }
    }

    static class ItemHolder extends RecyclerView.ViewHolder {
        final CheckBox check;
        final TextView name;
        final TextView size;

        ItemHolder(View itemView) {
            super(itemView);
            check = itemView.findViewById(R.id.cb_check);
            name = itemView.findViewById(R.id.tv_name);
            size = itemView.findViewById(R.id.tv_size);
        }
    }
}
