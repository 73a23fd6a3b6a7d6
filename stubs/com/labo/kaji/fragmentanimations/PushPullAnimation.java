// Stand-in for PushPullAnimation of the fragment-animations library, which no registry here
// serves: the entering fragment is pulled in along the direction, the leaving one pushed out.
package com.labo.kaji.fragmentanimations;

import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

public class PushPullAnimation {
    public static final int UP = 1;
    public static final int DOWN = 2;
    public static final int LEFT = 3;
    public static final int RIGHT = 4;

    public static Animation create(int direction, boolean enter, long duration) {
        float x = direction == LEFT ? -1 : direction == RIGHT ? 1 : 0;
        float y = direction == UP ? -1 : direction == DOWN ? 1 : 0;
        int parent = Animation.RELATIVE_TO_PARENT;
        Animation animation = enter
                ? new TranslateAnimation(parent, -x, parent, 0, parent, -y, parent, 0)
                : new TranslateAnimation(parent, 0, parent, x, parent, 0, parent, y);
        animation.setDuration(duration);
        return animation;
    }
}
