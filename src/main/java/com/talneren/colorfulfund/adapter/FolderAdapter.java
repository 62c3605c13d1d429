/*
 * Feeds a folder picker list in which row 0 is a synthetic entry for all photos and each later row
 * i shows folders[i - 1]. getView inflates list_item_folder once per recycled view and keeps a
 * FolderViewHolder in the view tag. It fills row 0 itself from the countPhotos total and the first
 * folder's cover, while other rows go through FolderViewHolder.bind. The selected field names the
 * row whose indicator is visible, and both setFolders and setSelected refresh the list through
 * notifyDataSetChanged.
 */
package com.talneren.colorfulfund.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.talneren.colorfulfund.data.ZRFolder;
import com.talneren.colorfulfund.support.ResourceStrings;
import com.talneren.colorfulfund.support.ResourceUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 文件夹选择
 */

public class FolderAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    /**
     * Starts empty so getCount can run before setFolders; a later non-empty setFolders keeps the
     * caller's list object itself rather than a copy.
     */
    private List<ZRFolder> folders = new ArrayList<>();
    int coverSize;
    /**
     * Row index of the checked entry, counted with the all row, so the default 0 marks the
     * all-photos row.
     */
    int selected = 0;

    class FolderViewHolder {
        ImageView cover;
        TextView name;
        TextView path;
        TextView size;
        ImageView indicator;

        FolderViewHolder(View view) {
            cover = (ImageView) view.findViewById(ResourceUtil.getResourceId("cover", "id"));
            name = (TextView) view.findViewById(ResourceUtil.getResourceId("name", "id"));
            path = (TextView) view.findViewById(ResourceUtil.getResourceId("path", "id"));
            size = (TextView) view.findViewById(ResourceUtil.getResourceId("size", "id"));
            indicator = (ImageView) view.findViewById(ResourceUtil.getResourceId("indicator", "id"));
            // Stored in the tag so getView can take the holder back from a recycled view instead
            // of repeating the findViewById lookups.
            view.setTag(this);
        }

        void bind(ZRFolder folder) {
            if (folder == null) {
                return;
            }
            name.setText(folder.name);
            path.setText(folder.path);

            // A folder with no image list shows an asterisk before the unit instead of a count.
            if (folder.images != null) {
                size.setText(String.format("%d%s", folder.images.size(), ResourceStrings.getStringByName(context, "photo_unit")));
            } else {
                size.setText("*" + ResourceStrings.getStringByName(context, "photo_unit"));
            }

            if (folder.cover != null) {
                // Picasso loads the cover file, scales it to folder_cover_size on both sides and
                // center-crops it, showing default_error until the image arrives.
                Picasso.with(context).load(new File(folder.cover.path)).placeholder(ResourceUtil.getResourceId("default_error", "drawable")).resizeDimen(ResourceUtil.getResourceId("folder_cover_size", "dimen"), ResourceUtil.getResourceId("folder_cover_size", "dimen")).centerCrop().into(cover);
            } else {
                cover.setImageResource(ResourceUtil.getResourceId("default_error", "drawable"));
            }
        }
    }

    public FolderAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        coverSize = this.context.getResources().getDimensionPixelOffset(ResourceUtil.getResourceId("folder_cover_size", "dimen"));
    }

    /**
     * Null or empty input clears the list currently held, which after an earlier non-empty call is
     * the caller's own list, so that list is emptied too.
     */
    public void setFolders(List<ZRFolder> folders) {
        if (folders != null && folders.size() > 0) {
            this.folders = folders;
        } else {
            this.folders.clear();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // One extra row for the all entry, so an empty folder list still yields a count of 1.
        return folders.size() + 1;
    }

    @Override
    public ZRFolder getItem(int i) {
        return getFolder(i);
    }

    /**
     * Position 0 has no folder of its own and gives null; any other position shifts down by one,
     * so position 3 returns folders.get(2).
     */
    public ZRFolder getFolder(int i) {
        if (i == 0) {
            return null;
        }

        return folders.get(i - 1);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        FolderViewHolder holder;
        if (view == null) {
            view = inflater.inflate(ResourceUtil.getResourceId("list_item_folder", "layout"), viewGroup, false);
            holder = new FolderViewHolder(view);
        } else {
            holder = (FolderViewHolder) view.getTag();
        }

        // The holder is null only when a recycled view carries no tag, and such a row is returned
        // without being filled.
        if (holder != null) {
            if (i == 0) {
                holder.name.setText(ResourceStrings.getStringByName(context,"folder_all"));
                holder.path.setText("/sdcard");
                holder.size.setText(String.format("%d%s", countPhotos(), ResourceStrings.getStringByName(context, "photo_unit")));
                // With no folders the cover view is left untouched, so a recycled row keeps
                // whatever image it showed before.
                if (folders.size() > 0) {
                    ZRFolder f = folders.get(0);

                    if (f.cover != null) {
                        // Unlike bind, this uses error rather than placeholder, so default_error
                        // appears only if loading fails.
                        Picasso.with(context).load(new File(f.cover.path)).error(ResourceUtil.getResourceId("default_error", "drawable")).resizeDimen(ResourceUtil.getResourceId("folder_cover_size", "dimen"), ResourceUtil.getResourceId("folder_cover_size", "dimen")).centerCrop().into(holder.cover);
                    } else {
                        holder.cover.setImageResource(ResourceUtil.getResourceId("default_error", "drawable"));
                    }
                }
            } else {
                holder.bind(getFolder(i));
            }

            // INVISIBLE rather than GONE keeps the indicator's space, so rows stay aligned.
            if (selected == i) {
                holder.indicator.setVisibility(View.VISIBLE);
            } else {
                holder.indicator.setVisibility(View.INVISIBLE);
            }
        }
        return view;
    }

    /**
     * Sums image counts over all folders and skips those without a list; folders holding 3, no
     * list and 5 images give 8.
     */
    private int countPhotos() {
        int total = 0;
        if (folders != null && folders.size() > 0) {
            for (ZRFolder f : folders) {
                if (f.images != null) {
                    total += f.images.size();
                }
            }
        }
        return total;
    }

    public void setSelected(int position) {
        // Redraws only on a real change, so setting the current position again does nothing.
        if (selected != position) {
            selected = position;
            notifyDataSetChanged();
        }
    }

    public int getSelected() {
        return selected;
    }
}
