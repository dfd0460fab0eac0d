/*
 * Abstract row binding that gets its three views from a subclass constructor. Setters store values
 * and call invalidateAll, and bind() writes the title, the subtitle and a progress value derived
 * from percent.
 */
package app.binding;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

/** One achievement row: measure name, "achieved vs target" text and a bar filled to the achieved share. */
public abstract class TargetSubListItemBinding extends PlainBinding {
    private final TextView titleText;
    private final TextView subtitleText;
    private final ProgressBar progressBar;
    private String title;
    private String subtitle;
    private Double achievement;
    private Double target;
    private Double percent;

    protected TargetSubListItemBinding(Object bindingComponent, View root, TextView titleText, TextView subtitleText,
            ProgressBar progressBar) {
        super(bindingComponent, root);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.progressBar = progressBar;
    }

    public void setTitle(String title) {
        this.title = title;
        invalidateAll();
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        invalidateAll();
    }

    public void setAchievement(Double achievement) {
        this.achievement = achievement;
        invalidateAll();
    }

    public void setTarget(Double target) {
        this.target = target;
        invalidateAll();
    }

    public void setPercent(Double percent) {
        this.percent = percent;
        invalidateAll();
    }

    @Override
    protected void bind() {
        titleText.setText(title);
        subtitleText.setText(subtitle);
        // percent is a fraction of the bar. On a bar with max 100, 0.75 gives Math.round(75.0) =
        // 75 and 0.333 gives 33, while null gives 0. ProgressBar clamps values outside its range,
        // so 1.2 shows a full bar.
        progressBar.setProgress(percent == null ? 0 : (int) Math.round(percent * progressBar.getMax()));
    }
}
