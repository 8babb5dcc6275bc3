// Small working replacement for crosswall's CoverFlow (the library isn't served): a cover-flow page transformer.
package me.crosswall.lib.coverflow;

import android.support.v4.view.ViewPager;
import android.view.View;

public class CoverFlow {
    public CoverFlow(final Builder b) {
        b.viewPager.setPageTransformer(false, new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                float p = Math.max(-1f, Math.min(1f, position));
                if (b.scale != 0f) {
                    float s = Math.max(0.3f, 1f - Math.abs(p * b.scale));
                    page.setScaleX(s);
                    page.setScaleY(s);
                }
                if (b.pagerMargin != 0f || b.spaceSize != 0f) page.setTranslationX(p * b.pagerMargin + Math.signum(p) * Math.abs(p * b.spaceSize));
                if (b.rotationY != 0f) page.setRotationY(-p * b.rotationY);
            }
        });
    }

    public static class Builder {
        private ViewPager viewPager;
        private float pagerMargin, scale, spaceSize, rotationY;

        public Builder with(ViewPager viewPager) { this.viewPager = viewPager; return this; }

        public Builder pagerMargin(float pagerMargin) { this.pagerMargin = pagerMargin; return this; }

        public Builder scale(float scale) { this.scale = scale; return this; }

        public Builder spaceSize(float spaceSize) { this.spaceSize = spaceSize; return this; }

        public Builder rotationY(float rotationY) { this.rotationY = rotationY; return this; }

        public CoverFlow build() { return new CoverFlow(this); }
    }
}
