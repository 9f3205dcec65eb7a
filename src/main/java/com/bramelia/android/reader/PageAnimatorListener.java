/*
 * Reports getCurrentProgress and getNextProgress to pagesListener.animatePage when the animation
 * ends, and ignores the other events. Animator.cancel also ends the animation, so progress is
 * reported after a cancel too.
 */
package com.bramelia.android.reader;

import android.animation.Animator;

class PageAnimatorListener implements Animator.AnimatorListener
    {
        final ReaderWebView webView;

        PageAnimatorListener(ReaderWebView webView)
        {
            this.webView = webView;
        }

        @Override
        public void onAnimationCancel(Animator animator)
        {

        }

        @Override
        public void onAnimationEnd(Animator animator)
        {
            webView.pagesListener.animatePage(webView.getCurrentProgress(), webView.getNextProgress());
        }

        @Override
        public void onAnimationRepeat(Animator animator)
        {

        }

        @Override
        public void onAnimationStart(Animator animator)
        {

        }
    }
