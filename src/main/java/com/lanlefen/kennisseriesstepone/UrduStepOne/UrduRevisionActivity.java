/*
 * Plays a revision sequence for one letter, using the "activity" extra to choose a layout and a
 * twelve-entry list of raw audio resources. onCreate fills these in through setRevisionContent
 * before creating any helper. It then starts a RevisionSequenceThread and posts a
 * UrduRevisionPopLauncher to run 20 seconds later. Each helper is built with this activity, so
 * they share its package-visible fields, such as resourceIds, index, mediaPlayer and
 * completionListener. The back button does not leave this screen, and the system bars are hidden
 * on creation and on each resume.
 */
package com.lanlefen.kennisseriesstepone.UrduStepOne;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.Animation;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.lanlefen.kennisseriesstepone.DampedOscillationInterpolator;
import com.lanlefen.kennisseriesstepone.R;

public class UrduRevisionActivity extends AppCompatActivity {

    /**
     * This class declares animation, pageHelper, imageView and mediaPlayer but never assigns them.
     * They are package-visible, so any code that sets them does so through a reference to this
     * activity.
     */
    Animation animation;
    DampedOscillationInterpolator pageHelper;
    ImageView imageView;
    MediaPlayer mediaPlayer;
    String activityName;
    /**
     * Starts as an array of twelve zeros. setRevisionContent replaces it with a new array literal
     * for the chosen letter instead of filling it in place.
     */
    int[] resourceIds = new int[12];
    /**
     * Position counter that starts at 0. Nothing in this class changes it, and it is
     * package-visible, so helpers holding this activity can read or change it.
     */
    int index = 0;
    /**
     * Created at construction with this activity, before onCreate, so it already exists when the
     * sequence thread starts.
     */
    MediaPlayer.OnCompletionListener completionListener = new UrduRevisionCompletionListener(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Intent intent = getIntent();
        // A null extra would make the string switch in setRevisionContent throw
        // NullPointerException, so the launching intent must carry a key.
        activityName = intent.getStringExtra("activity");

        // Runs before the thread and launcher are created, so the layout and resourceIds are in
        // place before either helper receives this activity.
        setRevisionContent(activityName);
        hideSystemUi();

        // Runs off the main thread. Nothing in this class waits for it or stops it.
        RevisionSequenceThread thread = new RevisionSequenceThread(this);
        thread.start();

        // Posted to a main-thread Handler with a 20000 ms delay, so the launcher runs 20 seconds
        // after onCreate, whatever point the sequence thread has reached.
        UrduRevisionPopLauncher popLauncher = new UrduRevisionPopLauncher(this);
        Handler handler = new Handler();
        handler.postDelayed(popLauncher,20000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        hideSystemUi();
    }

    /**
     * The empty override makes the back button do nothing here, whereas UrduPop finishes on back.
     */
    @Override
    public void onBackPressed(){
        //do nothing
    }

    /**
     * Uses the same flag set as UrduPop. It is repeated on resume because the bars can come back
     * after the activity returns to the foreground.
     */
    private void hideSystemUi(){
        this.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }

    /**
     * Each case pairs a layout with a twelve-entry list made of three blocks of four, each block
     * being letter, word, letter, word. For "alif", indices 0 to 3 are alif, amrood, alif, amrood;
     * 4 to 7 use almari; 8 to 11 use ananaas. An index i therefore falls in block i / 4, so index
     * 9 gives 9 / 4 = 2, the third word.
     */
    public void setRevisionContent(String activityName){
        switch (activityName){
            case "alif":
                setContentView(R.layout.activity_revision_alif);
                resourceIds = new int[]{R.raw.alif, R.raw.alif_amrood, R.raw.alif, R.raw.alif_amrood,
                        R.raw.alif, R.raw.alif_almari, R.raw.alif, R.raw.alif_almari, R.raw.alif, R.raw.alif_ananaas,
                        R.raw.alif, R.raw.alif_ananaas};

                // Each case must end with break. Otherwise control would fall into the next case,
                // and that letter's setContentView and array would replace the ones just set.
                break;

            case "bay":
                setContentView(R.layout.activity_revision_bay);
                resourceIds = new int[]{R.raw.bay, R.raw.bay_batakh, R.raw.bay, R.raw.bay_batakh, R.raw.bay,
                        R.raw.bay_bail, R.raw.bay, R.raw.bay_bail, R.raw.bay, R.raw.bay_bakra, R.raw.bay, R.raw.bay_bakra};
                break;

            case "pay":
                setContentView(R.layout.activity_revision_pay);
                resourceIds = new int[]{R.raw.pay, R.raw.pay_poda, R.raw.pay, R.raw.pay_poda, R.raw.pay,
                        R.raw.pay_payalla, R.raw.pay, R.raw.pay_payalla, R.raw.pay, R.raw.pay_pankha, R.raw.pay, R.raw.pay_pankha};
                break;

            case "tay":
                setContentView(R.layout.activity_revision_tay);
                resourceIds = new int[]{R.raw.tay, R.raw.tay_titli, R.raw.tay, R.raw.tay_titli, R.raw.tay,
                        R.raw.tay_tarbooz, R.raw.tay, R.raw.tay_tarbooz, R.raw.tay, R.raw.tay_tarazoo, R.raw.tay, R.raw.tay_tarazoo};
                break;

            case "ttay":
                setContentView(R.layout.activity_revision_ttay);
                resourceIds = new int[]{R.raw.ttay, R.raw.ttay_television, R.raw.ttay, R.raw.ttay_television, R.raw.ttay,
                        R.raw.ttay_topi, R.raw.ttay, R.raw.ttay_topi, R.raw.ttay, R.raw.ttay_tokri, R.raw.ttay, R.raw.ttay_tokri};
                break;

            case "jeem":
                setContentView(R.layout.activity_revision_jeem);
                resourceIds = new int[]{R.raw.jeem, R.raw.jeem_jzeera, R.raw.jeem, R.raw.jeem_jzeera, R.raw.jeem,
                        R.raw.jeem_jahaz, R.raw.jeem, R.raw.jeem_jahaz,R.raw.jeem, R.raw.jeem_joota, R.raw.jeem, R.raw.jeem_joota};
                break;

            case "chay":
                setContentView(R.layout.activity_revision_chay);
                resourceIds = new int[]{R.raw.chay, R.raw.chay_chooza, R.raw.chay, R.raw.chay_chooza, R.raw.chay,
                        R.raw.chay_chirya, R.raw.chay, R.raw.chay_chirya, R.raw.chay, R.raw.chay_cheetah, R.raw.chay, R.raw.chay_cheetah};
                break;

            case "hay":
                setContentView(R.layout.activity_revision_hay);
                resourceIds = new int[]{R.raw.hay, R.raw.hay_hukka, R.raw.hay, R.raw.hay_hukka, R.raw.hay,
                        R.raw.hay_hoz, R.raw.hay, R.raw.hay_hoz, R.raw.hay, R.raw.hay_hajam, R.raw.hay, R.raw.hay_hajam};
                break;

            case "khay":
                setContentView(R.layout.activity_revision_khay);
                resourceIds = new int[]{R.raw.khay, R.raw.khay_khargosh, R.raw.khay, R.raw.khay_khargosh, R.raw.khay,
                        R.raw.khay_kharbooza, R.raw.khay, R.raw.khay_kharbooza, R.raw.khay, R.raw.khay_khaima, R.raw.khay,
                        R.raw.khay_khaima};
                break;

            case "dal":
                setContentView(R.layout.activity_revision_dal);
                resourceIds = new int[]{R.raw.dal, R.raw.dal_dumba, R.raw.dal, R.raw.dal_dumba, R.raw.dal,
                        R.raw.dal_darwaza, R.raw.dal, R.raw.dal_darwaza, R.raw.dal, R.raw.dal_darakht, R.raw.dal,
                        R.raw.dal_darakht};
                break;

            case "ddal":
                setContentView(R.layout.activity_revision_ddal);
                resourceIds = new int[]{R.raw.ddal, R.raw.ddal_dugdugi, R.raw.ddal, R.raw.ddal_dugdugi, R.raw.ddal, R.raw.ddal_dakiya,
                        R.raw.ddal, R.raw.ddal_dakiya, R.raw.ddal, R.raw.ddal_dabal_roti, R.raw.ddal, R.raw.ddal_dabal_roti};
                break;

            case "ray":
                setContentView(R.layout.activity_revision_ray);
                resourceIds = new int[]{R.raw.ray, R.raw.ray_rassi, R.raw.ray, R.raw.ray_rassi, R.raw.ray, R.raw.ray_reech,
                        R.raw.ray, R.raw.ray_reech, R.raw.ray, R.raw.ray_railgari, R.raw.ray, R.raw.ray_railgari};
                break;

            case "rray":
                setContentView(R.layout.activity_revision_rray);
                resourceIds = new int[]{R.raw.rray, R.raw.rray_pahar, R.raw.rray, R.raw.rray_pahar, R.raw.rray, R.raw.rray_mor,
                        R.raw.rray, R.raw.rray_mor, R.raw.rray, R.raw.rray_aaroo, R.raw.rray, R.raw.rray_aaroo};
                break;

            case "zay":
                setContentView(R.layout.activity_revision_zay);
                resourceIds = new int[]{R.raw.zay,R.raw.zay_zanjeer,R.raw.zay,R.raw.zay_zanjeer,R.raw.zay,R.raw.zay_zeebra,
                        R.raw.zay, R.raw.zay_zeebra, R.raw.zay,R.raw.zay_zrafa,R.raw.zay,R.raw.zay_zrafa};
                break;

            case "seen":
                setContentView(R.layout.activity_revision_seen);
                resourceIds = new int[]{R.raw.seen,R.raw.seen_seerhi,R.raw.seen,R.raw.seen_seerhi,R.raw.seen,R.raw.seen_saib,
                        R.raw.seen, R.raw.seen_saib, R.raw.seen,R.raw.seen_cycle,R.raw.seen,R.raw.seen_cycle};
                break;

            case "sheen":
                setContentView(R.layout.activity_revision_sheen);
                resourceIds = new int[]{R.raw.sheen,R.raw.sheen_shutarmurg,R.raw.sheen,R.raw.sheen_shutarmurg,R.raw.sheen,R.raw.sheen_shair,
                        R.raw.sheen, R.raw.sheen_shair, R.raw.sheen,R.raw.sheen_shalgham,R.raw.sheen,R.raw.sheen_shalgham};
                break;

            case "swad":
                setContentView(R.layout.activity_revision_swad);
                // The "swad" key loads resources named suad, so key strings and resource names
                // differ here.
                resourceIds = new int[]{R.raw.suad,R.raw.suad_surahi,R.raw.suad,R.raw.suad_surahi,R.raw.suad,R.raw.suad_sofa,
                        R.raw.suad, R.raw.suad_sofa, R.raw.suad,R.raw.suad_sandooq,R.raw.suad,R.raw.suad_sandooq};
                break;

            case "toay":
                setContentView(R.layout.activity_revision_toay);
                resourceIds = new int[]{R.raw.toay,R.raw.toay_tota,R.raw.toay,R.raw.toay_tota,R.raw.toay,R.raw.toay_tifl,
                        R.raw.toay, R.raw.toay_tifl, R.raw.toay,R.raw.toay_talib_e_ilm,R.raw.toay,R.raw.toay_talib_e_ilm};
                break;

            case "zoay":
                setContentView(R.layout.activity_revision_zoay);
                resourceIds = new int[]{R.raw.zoay,R.raw.zoay_zaroof,R.raw.zoay,R.raw.zoay_zaroof,R.raw.zoay,R.raw.zoay_zareef,
                        R.raw.zoay, R.raw.zoay_zareef, R.raw.zoay,R.raw.zoay_zal,R.raw.zoay,R.raw.zoay_zal};
                break;

            case "aain":
                setContentView(R.layout.activity_revision_aain);
                resourceIds = new int[]{R.raw.aain,R.raw.aain_uqaab,R.raw.aain,R.raw.aain_uqaab,R.raw.aain,R.raw.aain_aurat,
                        R.raw.aain, R.raw.aain_aurat, R.raw.aain,R.raw.aain_amarat,R.raw.aain,R.raw.aain_amarat};
                break;

            case "ghain":
                setContentView(R.layout.activity_revision_ghain);
                resourceIds = new int[]{R.raw.ghain,R.raw.ghain_ghuncha,R.raw.ghain,R.raw.ghain_ghuncha,R.raw.ghain,R.raw.ghain_ghulail,
                        R.raw.ghain, R.raw.ghain_ghulail, R.raw.ghain,R.raw.ghain_ghubara,R.raw.ghain,R.raw.ghain_ghubara};
                break;

            case "fay":
                setContentView(R.layout.activity_revision_fay);
                resourceIds = new int[]{R.raw.fay,R.raw.fay_frok,R.raw.fay,R.raw.fay_frok,R.raw.fay,R.raw.fay_football,
                        R.raw.fay, R.raw.fay_football, R.raw.fay,R.raw.fay_fawara,R.raw.fay,R.raw.fay_fawara};
                break;

            case "qaaf":
                // The "qaaf" key uses the activity_revision_qaf layout and the qaf sound
                // resources.
                setContentView(R.layout.activity_revision_qaf);
                resourceIds = new int[]{R.raw.qaf,R.raw.qaf_qainchi,R.raw.qaf,R.raw.qaf_qainchi,R.raw.qaf,R.raw.qaf_qameez,
                        R.raw.qaf, R.raw.qaf_qameez, R.raw.qaf,R.raw.qaf_qaleen,R.raw.qaf,R.raw.qaf_qaleen};
                break;

            case "kaf":
                setContentView(R.layout.activity_revision_kaf);
                resourceIds = new int[]{R.raw.kaf,R.raw.kaf_kashti,R.raw.kaf,R.raw.kaf_kashti,R.raw.kaf,R.raw.kaf_kachwa,
                        R.raw.kaf, R.raw.kaf_kachwa, R.raw.kaf,R.raw.kaf_kabooter,R.raw.kaf,R.raw.kaf_kabooter};
                break;

            case "gaf":
                setContentView(R.layout.activity_revision_gaf);
                resourceIds = new int[]{R.raw.gaf,R.raw.gaf_gulehri,R.raw.gaf,R.raw.gaf_gulehri,R.raw.gaf,R.raw.gaf_gaye,
                        R.raw.gaf, R.raw.gaf_gaye, R.raw.gaf,R.raw.gaf_gadha,R.raw.gaf,R.raw.gaf_gadha};
                break;

            case "laam":
                setContentView(R.layout.activity_revision_laam);
                resourceIds = new int[]{R.raw.laam,R.raw.laam_leemu,R.raw.laam,R.raw.laam_leemu,R.raw.laam,R.raw.laam_lattu,
                        R.raw.laam, R.raw.laam_lattu, R.raw.laam,R.raw.laam_lamp,R.raw.laam,R.raw.laam_lamp};
                break;

            case "meem":
                setContentView(R.layout.activity_revision_meem);
                resourceIds = new int[]{R.raw.meem,R.raw.meem_murgh,R.raw.meem,R.raw.meem_murgh,R.raw.meem,R.raw.meem_magarmach,
                        R.raw.meem, R.raw.meem_magarmach, R.raw.meem,R.raw.meem_machli,R.raw.meem,R.raw.meem_machli};
                break;

            case "noon":
                setContentView(R.layout.activity_revision_noon);
                resourceIds = new int[]{R.raw.noon,R.raw.noon_nashpati,R.raw.noon,R.raw.noon_nashpati,R.raw.noon,R.raw.noon_narial,
                        R.raw.noon, R.raw.noon_narial, R.raw.noon,R.raw.noon_nalka,R.raw.noon,R.raw.noon_nalka};
                break;

            case "wow":
                // The "wow" key uses the wao layout and wao sound resources.
                setContentView(R.layout.activity_revision_wao);
                resourceIds = new int[]{R.raw.wao,R.raw.wao_wazan,R.raw.wao,R.raw.wao_wazan,R.raw.wao,R.raw.wao_warzish,
                        R.raw.wao, R.raw.wao_warzish, R.raw.wao,R.raw.wao_wark,R.raw.wao,R.raw.wao_wark};
                break;

            case "haa":
                setContentView(R.layout.activity_revision_haa);
                resourceIds = new int[]{R.raw.haa,R.raw.haa_hathi,R.raw.haa,R.raw.haa_hathi,R.raw.haa,R.raw.haa_hathori,
                        R.raw.haa, R.raw.haa_hathori, R.raw.haa,R.raw.haa_helicopter,R.raw.haa,R.raw.haa_helicopter};
                break;

        }
    }

}
