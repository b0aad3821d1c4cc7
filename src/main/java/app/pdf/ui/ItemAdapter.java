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

import kotlin.jvm.internal.Intrinsics;

/**
 * Two row types chosen by kind: 0 binds TextItem into text_item, any other kind binds ImageItem
 * into image_title. items must hold the matching type, or binding throws ClassCastException.
 */
public final class ItemAdapter extends e0.B_2 {

    // 0 shows text items, any other value image items
    public final int kind;
    public final List items;
    public final P1.l_2 listener;

    public ItemAdapter(List list, P1.l_2 function1, int i) {
        this.kind = i;
        // Only kinds other than 1 reject a null list. With kind 1 a null list is stored as is, and
        // a() then throws NullPointerException.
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
    public final int a() {
        switch (this.kind) {
            case 0:
                return this.items.size();
            default:
                return this.items.size();
        }
    }

    @Override
    public final void e(e0.Z_2 viewHolder, int position) {
        switch (this.kind) {
            case 0:
                ItemViewHolder holder = (ItemViewHolder) viewHolder;
                TextItem item = (TextItem) this.items.get(position);
                Intrinsics.checkNotNullParameter(item, "item");
                TextItemBinding viewBinding = holder.binding;
                // A fresh listener is set on every bind, so a recycled row reports the item at its
                // current position, not the one it first showed.
                viewBinding.r.setOnClickListener(new MultiClickListener(holder.adapter, item, 0));
                viewBinding.text.setText(item.descLan);
                return;
            default:
                ImageViewHolder imageHolder = (ImageViewHolder) viewHolder;
                ImageItem imageItem = (ImageItem) this.items.get(position);
                Intrinsics.checkNotNullParameter(imageItem, "item");
                ImageTitleBinding imageTitleBinding = imageHolder.binding;
                View root = imageTitleBinding.r;
                Context context = root.getContext();
                L0.h_2.c(context, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                com.bumptech.glide.n_2 c = com.bumptech.glide.b_2.a(context).j.b(context);

                Integer num = imageItem.imageRes;
                c.getClass();
                com.bumptech.glide.l_2 requestBuilder = new com.bumptech.glide.l_2(c.f, c, Drawable.class, c.g);
                H0.a_2 options = requestBuilder.x(num);
                Context context2 = requestBuilder.v;
                options = (com.bumptech.glide.l_2) options.o(context2.getTheme());
                ConcurrentHashMap concurrentHashMap = K0.b_2.a;
                String packageName = context2.getPackageName();
                ConcurrentHashMap concurrentHashMap2 = K0.b_2.a;
                // one signature per app version, shared across loads
                q0.e_2 appSignature = (q0.e_2) concurrentHashMap2.get(packageName);
                // On a missing entry, the signature is built from versionCode. If the package
                // lookup fails, a random UUID is used instead, so that fallback differs from any
                // earlier run.
                if (appSignature == null) {
                    PackageInfo packageInfo = null;
                    try {
                        packageInfo = context2.getPackageManager().getPackageInfo(context2.getPackageName(), 0);
                    } catch (PackageManager.NameNotFoundException e) {
                        Log.e("AppVersionSignature", "Cannot resolve info for" + context2.getPackageName(), e);
                    }
                    String valueOf = packageInfo != null ? String.valueOf(packageInfo.versionCode) : UUID.randomUUID().toString();
                    K0.d_2 versionSignature = new K0.d_2(valueOf);
                    // putIfAbsent keeps whichever signature another thread stored first, so all
                    // callers end up sharing one instance.
                    q0.e_2 previous = (q0.e_2) concurrentHashMap2.putIfAbsent(packageName, versionSignature);
                    appSignature = previous != null ? previous : versionSignature;
                }
                // 48 (0x30) is Configuration.UI_MODE_NIGHT_MASK, so only the night-mode bits go
                // into K0.a_2 along with appSignature.
                int i = context2.getResources().getConfiguration().uiMode & 48;
                com.bumptech.glide.l_2 request = (com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) ((com.bumptech.glide.l_2) options.m(new K0.a_2(i, appSignature))).d(s0.k_2.d)).m(new K0.d_2("2.0"));
                ImageView imageView = imageTitleBinding.avatar;
                request.getClass();
                L0.q_2.a();
                L0.h_2.b(imageView);
                H0.a_2 scaledOptions = request;
                // Scale-type transforms apply only when H0.a_2.f reports flag 2048 unset in
                // request.f and the view has a scale type. Each case works on a clone, leaving
                // request itself unchanged.
                if (!H0.a_2.f(request.f, 2048) && imageView.getScaleType() != null) {
                    switch (imageView.getScaleType()) {
                        case CENTER_CROP:
                            scaledOptions = request.clone().g(z0.m_2.d, new z0.h_2());
                            break;
                        case CENTER_INSIDE:
                            scaledOptions = request.clone().g(z0.m_2.c, new z0.i_2());
                            scaledOptions.t = true;
                            break;
                        case FIT_CENTER:
                        case FIT_START:
                        case FIT_END:
                            scaledOptions = request.clone().g(z0.m_2.b, new z0.u_2());
                            scaledOptions.t = true;
                            break;
                        // FIT_XY takes the same transform as CENTER_INSIDE.
                        case FIT_XY:
                            scaledOptions = request.clone().g(z0.m_2.c, new z0.i_2());
                            scaledOptions.t = true;
                            break;
                        default:
                            break;
                    }
                }
                com.bumptech.glide.f_2 glideContext = request.y;
                Class cls = request.x;
                glideContext.c.getClass();
                // Bitmap gets target mode 0 and any Drawable type mode 1; any other class yields
                // null and the exception below. The request here was built for Drawable.class, so
                // mode 1 applies.
                I0.a_2 viewTarget = Bitmap.class.equals(cls) ? new I0.a_2(imageView, 0) : Drawable.class.isAssignableFrom(cls) ? new I0.a_2(imageView, 1) : null;
                if (viewTarget != null) {
                    request.w(viewTarget, scaledOptions);
                    // Title and click listener are set only after the load starts, so on the throw
                    // path neither is set.
                    imageTitleBinding.title.setText(imageItem.title);
                    root.setOnClickListener(new MultiClickListener(imageHolder.adapter, imageItem, 2));
                    return;
                }
                throw new IllegalArgumentException("Unhandled class: " + cls + ", try .as*(Class).transcode(ResourceTranscoder)");
        }
    }

    @Override
    public final e0.Z_2 f(ViewGroup parent, int viewType) {
        switch (this.kind) {
            case 0:
                LayoutInflater from = LayoutInflater.from(parent.getContext());
                int i = TextItemBinding.DEFAULT_VALUE;
                TextItemBinding inflate = (TextItemBinding) androidx.databinding.b_2.a(R.layout.text_item, from, parent);
                // A null binding fails here with the message "inflate(...)" rather than later
                // inside the holder.
                Intrinsics.checkNotNullExpressionValue(inflate, "inflate(...)");
                return new ItemViewHolder(this, inflate);
            default:
                LayoutInflater from2 = LayoutInflater.from(parent.getContext());
                int i2 = ImageTitleBinding.DEFAULT_VALUE;
                ImageTitleBinding inflate2 = (ImageTitleBinding) androidx.databinding.b_2.a(R.layout.image_title, from2, parent);
                Intrinsics.checkNotNullExpressionValue(inflate2, "inflate(...)");
                return new ImageViewHolder(this, inflate2);
        }
    }
}
