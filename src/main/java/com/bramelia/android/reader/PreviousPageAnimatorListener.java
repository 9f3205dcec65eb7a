/*
 * Reports the web view's current and next progress to pagesListener.animatePage once a
 * previous-page animation ends; other events are ignored. A cancelled animation still reaches
 * onAnimationEnd, so it reports as well.
 */
package com.bramelia.android.reader;

import android.animation.Animator;

class PreviousPageAnimatorListener implements Animator.AnimatorListener
    {
        final ReaderWebView webView;

        PreviousPageAnimatorListener(ReaderWebView webView)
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
