/*
 * Lists shipper evaluations with avatar, name, time and the total score. The score drives three
 * displays: a formatted score text, the rating bar value, and a level text picked from the score
 * band. The score arrives as a string and is parsed each time it is needed, with 0 passed as the
 * fallback.
 */
package com.aldarex.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvirix.customview.ratingbar.BaseRatingBar;
import com.zenvirix.hhsoftsdkkit.adapter.BaseListAdapter;
import com.aldarex.R;
import com.aldarex.model.ShipperEvaluateInfo;
import com.aldarex.util.ImageLoader;
import app.util.SafeParser;

import java.util.List;

public class ShipperEvaluateAdapter extends BaseListAdapter<ShipperEvaluateInfo> {
    private Context context;

    public ShipperEvaluateAdapter(Context context, List<ShipperEvaluateInfo> conlist) {
        super(context, conlist);
        this.context = context;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ShipperEvaluateViewHolder holder;
        if (null == convertView) {
            // Inflation and view lookup happen once per new row; recycled rows reuse the holder
            // from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.shipper_evaluate_item, null);
            holder = new ShipperEvaluateViewHolder();
            holder.headImage = findView(convertView, R.id.iv_official_enterprise);
            holder.nameText = findView(convertView, R.id.tv_vehicle_status_driver);
            holder.levelText = findView(convertView, R.id.tv_line);
            holder.timeText = findView(convertView, R.id.tv_evaluate_time);
            holder.ratingBar = findView(convertView, R.id.rb_one);
            holder.scoreText = findView(convertView, R.id.tv_vehicle_driver);
            convertView.setTag(holder);
        } else {
            holder = (ShipperEvaluateViewHolder) convertView.getTag();
        }
        ShipperEvaluateInfo info = getItems().get(position);
        ImageLoader.loadImage(context, R.drawable.em_object_time_line_thumb, info.getShipperHeadImg(), holder.headImage);
        holder.nameText.setText(info.getShipperUserName());
        holder.timeText.setText(info.getCreateTime());
        // The raw score string is inserted into the score string resource without parsing.
        holder.scoreText.setText(String.format(context.getResources().getString(R.string.shipper_integral), info.getShipperTotalScore()));
        String shipperTotalScore = info.getShipperTotalScore();
        // The same score, parsed as a float, sets the rating bar.
        holder.ratingBar.setRating(SafeParser.parseFloatOrDefault(shipperTotalScore,0)); //这个是评分
        // Cleared first so that a recycled row whose score falls outside every band shows no
        // level.
        holder.levelText.setText("");
        // Bands are (0, 60], (60, 90] and (90, 100]. For example, "75" falls in the middle band
        // and gets the tip4 text, while 0, a negative score or one above 100 leaves the text
        // empty.
        if (SafeParser.parseIntOrDefault(shipperTotalScore,0) > 0 && SafeParser.parseIntOrDefault(shipperTotalScore,0) <= 60) {
            holder.levelText.setText(context.getResources().getString(R.string.js3team_shipperscoretip2));
        } else if (SafeParser.parseIntOrDefault(shipperTotalScore,0) > 60 && SafeParser.parseIntOrDefault(shipperTotalScore,0) <= 90) {
            holder.levelText.setText(context.getResources().getString(R.string.js3team_shipperscoretip4));
        }
        // Starts a separate if rather than another else branch, but the ranges do not overlap, so
        // at most one band sets the text.
        if (SafeParser.parseIntOrDefault(shipperTotalScore,0) > 90 && SafeParser.parseIntOrDefault(shipperTotalScore,0) <= 100) {
            holder.levelText.setText(context.getResources().getString(R.string.js3team_shipperscoretip3));
        }

        return convertView;
    }

    class ShipperEvaluateViewHolder {
        ImageView headImage;
        TextView nameText;
        TextView levelText;
        TextView timeText;
        BaseRatingBar ratingBar;
        TextView scoreText;
    }
}
