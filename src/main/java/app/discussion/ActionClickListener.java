/*
 * Opens the report screen for holder.item with isDiskusi set to true; the kind argument is not
 * kept.
 */
package app.discussion;

import android.content.Intent;
import android.view.View;

import com.evveria.ohm_vape.Activity.Detail;
import com.evveria.ohm_vape.Activity.report;

/**
 * The menu button of the discussion header in Detail (kind 1): reports the discussion, as a reply
 * row's menu button reports the reply.
 */
public final class ActionClickListener implements View.OnClickListener {
    public final DetailViewHolder holder;
    public final Detail detail;

    public ActionClickListener(int kind, DetailViewHolder holder, Detail detail) {
        this.holder = holder;
        this.detail = detail;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(detail, report.class);
        // holder.item is read at click time, so the report carries the item the holder shows at
        // that moment.
        intent.putExtra("reply", holder.item);
        intent.putExtra("isDiskusi", true);
        detail.startActivity(intent);
    }
}
