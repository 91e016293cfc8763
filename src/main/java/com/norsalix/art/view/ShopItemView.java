/*
 * Shop tile that shows an item's icon, amount, price and an optional sale badge. The constructor
 * inflates the layout, keeps references to its parts, and builds the badge background by clipping
 * the tag_off image. Callers then fill the tile with setHint or setTimer (both go through
 * updateItem), setPrice and setSale, in any order.
 */
package com.norsalix.art.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.free.finddifference.spot.differences.game.R;

public class ShopItemView extends ConstraintLayout {

    public ImageView iconView;
    public TextView countText;
    public TextView priceText;
    public TextView saleText;
    public View saleBadge;

    public ShopItemView(@NonNull Context context) {
        this(context, null);
    }

    public ShopItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShopItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With a non-null parent and no attach flag, the layout is attached to this view and the
        // returned root is this view itself, so the lookups below search the inflated children.
        View root = LayoutInflater.from(context).inflate(R.layout.layout_shop_item, this);
        View icon = root.findViewById(R.id.iv_icon);
        iconView = (ImageView) icon;
        View count = root.findViewById(R.id.tv_count);
        countText = (TextView) count;
        View price = root.findViewById(R.id.tv_price);
        priceText = (TextView) price;
        View onSale = root.findViewById(R.id.tv_on_sale);
        saleText = (TextView) onSale;
        View onSaleLayout = root.findViewById(R.id.cl_on_sale);
        saleBadge = onSaleLayout;

        // Clip the sale tag image so that its top-right corner is rounded
        Bitmap onSaleImage = BitmapFactory.decodeResource(getContext().getResources(), R.drawable.tag_off);
        // ARGB_8888 keeps an alpha channel, so the area cut off by the clip stays transparent in
        // the new bitmap, which has the same size as the source.
        Bitmap corneredOnSale = Bitmap.createBitmap(onSaleImage.getWidth(), onSaleImage.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(corneredOnSale);
        RectF rect = new RectF(0, 0, onSaleImage.getWidth(), onSaleImage.getHeight());
        float rad = 30f;
        // Radii come in x,y pairs for the top-left, top-right, bottom-right and bottom-left
        // corners, so only the top-right corner gets a curve of 30 pixels, not dp.
        float[] radius = new float[]{0f, 0f, rad, rad, 0f, 0f, 0f, 0f};
        Path path = new Path();
        path.addRoundRect(rect, radius, Path.Direction.CCW);
        canvas.clipPath(path);
        canvas.drawBitmap(onSaleImage, 0, 0, null);
        Drawable drawable = new BitmapDrawable(getContext().getResources(), corneredOnSale);
        onSaleLayout.setBackground(drawable);
    }

    public final void setHint(int count) {
        updateItem("hint", count);
    }

    public final void setTimer(int count) {
        updateItem("timer", count);
    }

    public final void setPrice(String price) {
        // A null price is ignored and the previous text stays.
        if (price == null) {
            return;
        }
        priceText.setText(price);
    }

    public final void setSale(String sale) {
        // Null or empty input hides the badge; INVISIBLE rather than GONE keeps its space in the
        // layout.
        if (sale == null || sale.equals("")) {
            saleBadge.setVisibility(View.INVISIBLE);
        } else {
            try {
                // A numeric string such as "30" fills the R.string.discount template with 30.
                // Anything parseInt rejects, such as "30%", is shown as given.
                int value = Integer.parseInt(sale);
                saleText.setText(getContext().getString(R.string.discount, value));
            } catch (Exception e) {
                saleText.setText(sale);
            }
            saleBadge.setVisibility(View.VISIBLE);
        }
    }

    public final void updateItem(String type, int count) {
        // Only counts 12, 50 and Integer.MAX_VALUE, with type "hint" or "timer", pick an icon. Any
        // other combination leaves the resource id at 0.
        int imageRes = 0;
        if ("hint".equals(type)) {
            if (count == 12) {
                imageRes = R.drawable.img_hint_1_shop;
            } else if (count == 50) {
                imageRes = R.drawable.img_hint_2_shop;
            } else if (count == Integer.MAX_VALUE) {
                imageRes = R.drawable.img_hint_3_shop;
            }
        } else if ("timer".equals(type)) {
            if (count == 12) {
                imageRes = R.drawable.img_time_1_shop;
            } else if (count == 50) {
                imageRes = R.drawable.img_time_2_shop;
            } else if (count == Integer.MAX_VALUE) {
                imageRes = R.drawable.img_time_3_shop;
            }
        }
        iconView.setImageResource(imageRes);

        // Integer.MAX_VALUE shows the unlimited string, and other counts get an "x" prefix, so 12
        // becomes "x12".
        countText.setText(count == Integer.MAX_VALUE ? getContext().getString(R.string.unlimited) : ("x" + count));
    }

}
