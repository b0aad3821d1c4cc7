/*
 * Backs a RecyclerView with one of two row types chosen by kind. Kind 0 inflates item_view_lan
 * into ItemViewHolder and binds TextItem rows; other kinds inflate item_view into ImageViewHolder
 * and bind ImageItem rows. onCreateViewHolder and onBindViewHolder switch on the same kind, so the
 * list must hold only the element type that kind expects, or the casts throw. Each bound row gets
 * a MultiClickListener (case 0 for text, case 2 for images) that passes the tapped item to the
 * listener function given at construction.
 */
package app.pdf.ui;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import binding.ImageTitleBinding;
import binding.TextItemBinding;

import com.first.puc.R;

import java.util.List;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.signature.ObjectKey;

public final class ItemAdapter extends RecyclerView.Adapter {

    // 0 shows text items, any other value image items
    public final int kind;
    public final List items;
    /**
     * Receives the tapped TextItem or ImageItem through MultiClickListener. A null value here only
     * fails when a row is clicked.
     */
    public final Function1 listener;

    public ItemAdapter(List list, Function1 function1, int i) {
        this.kind = i;
        // Only kinds other than 1 reject a null list. With kind 1 a null list is stored as is, and
        // getItemCount() then throws NullPointerException.
        switch (i) {
            case 1:
                this.items = list;
                this.listener = function1;
                return;
            default:
                Intrinsics.checkNotNullParameter(list, "lanitems");
                this.items = list;
                this.listener = function1;
                return;
        }
    }

    @Override
    public final int getItemCount() {
        // Both branches return the list size. The adapter uses a single view type per instance,
        // fixed by kind.
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        switch (this.kind) {
            case 0:
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                TextItem item = (TextItem) this.items.get(position);
                Intrinsics.checkNotNullParameter(item, "item");
                TextItemBinding viewBinding = holder.binding;
                // Binding sets a fresh listener, which replaces the previous one on a recycled
                // row. A tap therefore reports the item currently bound at that position.
                viewBinding.getRoot().setOnClickListener(new MultiClickListener(holder.adapter, item, 0));
                viewBinding.text.setText(item.descLan);
                return;
            default:
                ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                ImageItem imageItem = (ImageItem) this.items.get(position);
                Intrinsics.checkNotNullParameter(imageItem, "item");
                ImageTitleBinding imageTitleBinding = imageHolder.binding;
                View root = imageTitleBinding.getRoot();
                Context context = root.getContext();

                Integer num = imageItem.imageRes;
                ImageView imageView = imageTitleBinding.avatar;
                // The constant ObjectKey is part of Glide's cache key, so changing its string
                // makes earlier cached entries miss and reload. RESOURCE caches the decoded result
                // on disk rather than the source data.
                Glide.with(context).load(num).diskCacheStrategy(DiskCacheStrategy.RESOURCE).signature(new ObjectKey("2.0")).into(imageView);
                    imageTitleBinding.title.setText(imageItem.title);
                    root.setOnClickListener(new MultiClickListener(imageHolder.adapter, imageItem, 2));
                    return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // viewType is ignored here; the layout depends on kind alone.
        switch (this.kind) {
            case 0:
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                int i = TextItemBinding.DEFAULT_VALUE;
                // attachToParent is false because RecyclerView attaches the row itself, while
                // parent still supplies the layout params.
                TextItemBinding inflate = DataBindingUtil.inflate(from, R.layout.item_view_lan, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder(this, inflate);
            default:
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                int i2 = ImageTitleBinding.DEFAULT_VALUE;
                ImageTitleBinding inflate2 = DataBindingUtil.inflate(from2, R.layout.item_view, parent, false);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
                return new ImageViewHolder(this, inflate2);
        }
    }
}
