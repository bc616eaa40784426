/*
 * Runs the card editor: a frame image in frameView under a StickerView, where the user adds text
 * stickers through a dialog of quotes, fonts, colors and textures, and image stickers picked from
 * the device and cropped square. A new card loads its frame from the "url" extra; an existing one
 * is read from the saved "galleryList" at "galleryIndex" and its stickers are restored by
 * EditContentLoader. SaveTask turns stickers, a rendered preview and the frame into bytes on
 * galleryItem, writes the list and opens ViewActivity.
 */
package quarorio.thankyougreetingcards.activities;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Layout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.activity.handlers.EditContentLoader;
import app.activity.handlers.EditOptionsClickListener;
import app.activity.handlers.StickerEventListener;
import app.resources.AppData;
import app.model.GalleryItem;
import app.model.StickerImageData;
import app.model.StickerTextData;
import app.gesture.GestureListener;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import com.google.android.material.snackbar.Snackbar;
import com.xiaopo.flying.sticker.DrawableSticker;
import com.xiaopo.flying.sticker.Sticker;
import com.xiaopo.flying.sticker.StickerView;
import com.xiaopo.flying.sticker.TextSticker;
import com.yalantis.ucrop.UCrop;

import com.android.volley.RequestQueue;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.kaopiz.kprogresshud.KProgressHUD;
import lib.shared.app.utils.AppUtils;

import editor.adapters.ColorAdapter;
import editor.adapters.FontAdapter;
import editor.adapters.QuoteAdapter;
import editor.adapters.StickerAdapter;
import editor.adapters.TextureAdapter;

import quarorio.thankyougreetingcards.App;
import quarorio.thankyougreetingcards.R;

import java.io.ByteArrayOutputStream;
import java.io.FileNotFoundException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class EditActivity extends AppCompatActivity implements View.OnClickListener {

    public static final String TAG = EditActivity.class.getSimpleName();
    /**
     * Read when a crop result arrives; the image button clears it before opening the picker, so
     * the cropped picture becomes a new sticker.
     */
    public boolean isReplacingImage = false;
    /**
     * Texture chosen in the open text dialog; cleared when the dialog opens and when a color is
     * picked, so a texture from an earlier dialog or one followed by a color choice is not applied
     * on set.
     */
    public Bitmap textureBitmap = null;
    /**
     * Source of the frame image for loadImage, taken from the "url" intent extra or from a
     * request-code-2 result.
     */
    public String imageUrl = "";
    /**
     * -1 means the card is not yet in the saved list; otherwise its position there, used to load
     * it on create and to replace it on save.
     */
    public int galleryIndex = -1;
    /**
     * Model that SaveTask fills and stores; replaced by the saved entry when an existing card is
     * opened.
     */
    public GalleryItem galleryItem = new GalleryItem();
    /**
     * Rebuilt from the sticker view on each save and then assigned to galleryItem.
     */
    public List<StickerImageData> imageStickers = new ArrayList<>();
    public List<StickerTextData> textStickers = new ArrayList<>();
    public int editMode = 0;
    /**
     * This activity, set in onCreate and used as the context by dialogs, Glide and storage calls.
     */
    public Activity activity;
    /**
     * Non-cancellable spinner shown during image loads and saves and dismissed by their result
     * callbacks.
     */
    public KProgressHUD progressDialog;
    public StickerView stickerView;
    public ImageView frameView;
    public RecyclerView stickerList;
    public RelativeLayout inflateLayout;

    /**
     * With isEdit true the dialog edits the current sticker, which must then be a TextSticker or
     * the casts fail; with false it adds a new one. Taps on the quote, font, color and texture
     * lists update the EditText preview at once, and the set button copies the chosen values onto
     * the sticker.
     */
    public final void showTextStickerDialog(final boolean isEdit) {
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_text_sticker, null, false);
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.create();
        textureBitmap = null;
        final EditText edtText = view.findViewById(R.id.edtText);
        RecyclerView rcvQuotes = view.findViewById(R.id.rcvQuotes);
        QuoteAdapter quoteAdapter = new QuoteAdapter();
        rcvQuotes.setAdapter(quoteAdapter);
        // font selector
        RecyclerView rcvFonts = view.findViewById(R.id.rcvFonts);
        final FontAdapter fontAdapter = new FontAdapter(activity);
        rcvFonts.setAdapter(fontAdapter);
        // color selector
        RecyclerView rcvColors = view.findViewById(R.id.rcvColors);
        final ColorAdapter colorAdapter = new ColorAdapter();
        rcvColors.setAdapter(colorAdapter);
        // texture selector
        RecyclerView rcvTexture = view.findViewById(R.id.rcvTexture);
        final TextureAdapter textureAdapter = new TextureAdapter(activity);
        rcvTexture.setAdapter(textureAdapter);

       // Prefills the preview from the current sticker: its text, then either its texture shader
       // or, with no shader, its color resource, then its font asset when it has a path.
       if(isEdit) {
            TextSticker curSticker = (TextSticker) stickerView.getCurrentSticker();
            // set edit text
            edtText.setText(curSticker.text);
            // set texture and color
            if(curSticker.textPaint.getShader() == null)
            {
                edtText.getPaint().setShader(null);
                edtText.setTextColor(ContextCompat.getColor(activity, curSticker.textColorRes));
            }
            else
                edtText.getPaint().setShader(curSticker.textPaint.getShader());
            // set font
            if(curSticker.fontPath != null && !TextUtils.isEmpty(curSticker.fontPath))
                edtText.setTypeface(Typeface.createFromAsset(activity.getAssets(), curSticker.fontPath));
        }
        // quotes selector
        GestureListener clickListener = new GestureListener(activity, new GestureListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // A quote tap replaces the whole text with the quote at that position.
                edtText.setText(AppData.quotes.get(position));
            }
        });
        rcvQuotes.addOnItemTouchListener(clickListener);
        // select sticker font
        GestureListener fontClickListener = new GestureListener(activity, new GestureListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                fontAdapter.selectedIndex = position;
                // Fonts are asset paths, loaded into a Typeface for the preview right away.
                edtText.setTypeface(Typeface.createFromAsset(activity.getAssets(), fontAdapter.fonts.get(fontAdapter.selectedIndex)));
            }
        });
        rcvFonts.addOnItemTouchListener(fontClickListener);
        // select sticker color
        GestureListener colorClickListener = new GestureListener(activity, new GestureListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Picking a color drops any texture, both the stored bitmap and the preview
                // shader, so the plain color shows.
                textureBitmap = null;
                edtText.getPaint().setShader(null);
                colorAdapter.selectedIndex = position;
                // AppData.colors holds color resource ids, resolved here for the preview; the
                // sticker itself is given the id.
                edtText.setTextColor(getResources().getColor(AppData.colors[position]));
            }
        });
        rcvColors.addOnItemTouchListener(colorClickListener);
        // select sticker texture
        GestureListener textureClickListener = new GestureListener(activity, new GestureListener.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                textureAdapter.selectedIndex = position;
                // The texture loads asynchronously; until it arrives textureBitmap keeps its
                // previous value.
                RequestBuilder<Bitmap> requestBuilder = Glide.with(activity).asBitmap();
                requestBuilder.load(textureAdapter.textures.get(textureAdapter.selectedIndex));
                requestBuilder.into(new SimpleTarget() {
                    @Override
                    public void onResourceReady(Object obj, Transition transition) {
                        textureBitmap = (Bitmap) obj;
                        // REPEAT tiles the texture in both directions, so text of any size is
                        // filled.
                        BitmapShader shader = new BitmapShader(textureBitmap, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                        edtText.getPaint().setShader(shader);
                        // Setting the same text again makes the EditText redraw with the new
                        // shader.
                        edtText.setText(edtText.getText());
                    }
                });
            }
        });
        rcvTexture.addOnItemTouchListener(textureClickListener);
        // cancel click
        view.findViewById(R.id.fabCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // set click
         view.findViewById(R.id.fabSet).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Empty text shows an error and leaves the dialog open.
                if(TextUtils.isEmpty(edtText.getText()))
                {
                    edtText.setError(getString(R.string.empty));
                    return;
                }
                TextSticker textSticker;
                // Editing changes the current sticker object itself rather than a copy.
                if(isEdit)
                    textSticker = (TextSticker) stickerView.getCurrentSticker();
                else
                    textSticker = new TextSticker(activity);
                textSticker.text = edtText.getText().toString();
                // Each choice applies only if made: an index of -1 or a null texture leaves the
                // sticker's value as it is. With both a color and a texture, the color is set
                // first and the texture after it.
                if(colorAdapter.selectedIndex != -1)
                    textSticker.setTextColor(AppData.colors[colorAdapter.selectedIndex]);
                if(textureBitmap != null)
                    textSticker.setTexture(textureBitmap);
                if(fontAdapter.selectedIndex != -1)
                    textSticker.setFontPath(fontAdapter.fonts.get(fontAdapter.selectedIndex));
                // Caps the size at 72 before resizeText fits the text.
                textSticker.setMaxTextSize(72);
                textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
                textSticker.resizeText();

                if(isEdit)
                {
                    // The edited sticker takes the selected sticker's matrix, flips and slot in
                    // the list, so it keeps its place, size and stacking order and stays selected.
                    StickerView stickerView = EditActivity.this.stickerView;
                    if(stickerView.handlingSticker != null) {
                        final float cX = (stickerView.getWidth()) / 2.0f;
                        final float cY = (stickerView.getHeight()) / 2.0f;
                        Matrix refStickerMatrix = stickerView.handlingSticker.matrix;
                        textSticker.matrix.set(refStickerMatrix);
                        Sticker refSticker  = stickerView.handlingSticker;
                        textSticker.isFlippedVertically = refSticker.isFlippedVertically;
                        textSticker.isFlippedHorizontally = refSticker.isFlippedHorizontally;

                        final int index = stickerView.stickers.indexOf(refSticker);
                        stickerView.stickers.set(index, textSticker);

                        stickerView.handlingSticker = textSticker;
                        stickerView.invalidate();
                    }
                }
                else {
                    stickerView.addSticker(textSticker);
                }
                stickerView.invalidate();
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Acts only on RESULT_OK: the picker (code 1), a result carrying a "url" extra (code 2) and
     * the crop (UCrop.REQUEST_CROP).
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (data != null && data.getData() != null) {
                        // The picked image is cropped to 1:1 and at most 512 by 512 pixels; the
                        // crop result comes back here as UCrop.REQUEST_CROP.
                        UCrop.of(data.getData(), AppUtils.getCropDestination(activity))
                                .withAspectRatio(1, 1)
                                .withMaxResultSize(512, 512)
                                .start(activity);
                    }
                    break;
                case 2:
                    // A new url replaces the frame image through loadImage.
                    imageUrl = data.getStringExtra("url");
                    loadImage();
                    break;
                case UCrop.REQUEST_CROP:
                    // Loads the cropped file as a Drawable and, once ready, adds it as a new
                    // DrawableSticker.
                    RequestManager requestManager = Glide.with(activity);
                    Uri output = UCrop.getOutput(data);
                    RequestBuilder requestBuilder = requestManager.asDrawable();
                    requestBuilder.load(output);
                    requestBuilder.into(new SimpleTarget() {
                                @Override
                                public void onResourceReady(Object obj, Transition transition) {
                                    Drawable drawable = (Drawable) obj;
                                    if(isReplacingImage)
                                    {
                                        throw new NullPointerException();
                                    }
                                    else
                                    {
                                        // create drawable sticker in custom sticker view
                                        DrawableSticker stickerDrawable = new DrawableSticker(drawable);
                                        stickerView.addSticker(stickerDrawable);
                                    }
                                }
                            });
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back first hides an open sticker list; otherwise it asks whether to save through
        // SaveTask, exit without saving, or stay.
        if(stickerList.getVisibility() == View.VISIBLE)
            stickerList.setVisibility(View.GONE);
        else
        {
            AlertDialog.Builder builder = new AlertDialog.Builder(activity);
            builder.setTitle(R.string.alert);
            builder.setMessage(R.string.are_you_sure_you_want_to_go_back);
            builder.setIcon(R.drawable.ic_error_outline);
            builder.setPositiveButton(R.string.save, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    new SaveTask().execute();
                }
            });
            builder.setNeutralButton(R.string.exit, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                    finish();
                }
            });

            builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    dialogInterface.dismiss();
                }
            });

            builder.show();
        }
    }

    @Override
    public void onClick(View v) {
        // Dispatches the toolbar buttons registered in onCreate.
        switch (v.getId()) {
            case R.id.iv_more:
                // EditOptionsClickListener handles the two options by their position in this
                // array.
                CharSequence[] options = new CharSequence[]{getString(R.string.try_ready_made), getString(R.string.change_template)};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                EditOptionsClickListener optionsListener = new EditOptionsClickListener(this);
                builder.setItems(options, optionsListener);
                builder.show();
                break;
            case R.id.iv_quote:
                showTextStickerDialog(false);
                break;
            case R.id.iv_sticker:
                if(stickerList.getVisibility() == View.VISIBLE)
                    stickerList.setVisibility(View.GONE);
                else
                {
                    stickerList.setVisibility(View.VISIBLE);
                    // A fresh StickerAdapter is attached each time the list is shown.
                    stickerList.setAdapter(new StickerAdapter(activity));
                }
                break;
            case R.id.iv_image:
                isReplacingImage = false;
                launchImagePicker();
                break;
            case R.id.iv_save:
                // intent to view activity
                new SaveTask().execute();
                break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // The immersive sticky flags exist from KITKAT on, so older versions keep only the
        // fullscreen window flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
        }
        setContentView(R.layout.activity_edit);
        // init activity
        activity = EditActivity.this;
        AppUtils.setupActivity(activity);
        // With no "galleryIndex" extra the index stays -1 and the card is treated as new.
        galleryIndex = getIntent().getIntExtra("galleryIndex", -1);
        imageUrl = getIntent().getStringExtra("url");
        progressDialog = new KProgressHUD(activity);
        progressDialog.setStyle(KProgressHUD.Style.SPIN_INDETERMINATE);
        progressDialog.setDimAmount(.5f);
        progressDialog.setLabel(getString(R.string.please_wait));
        progressDialog.setCancellable(false);
        // find all views
        stickerView = findViewById(R.id.sticker_view);
        frameView = findViewById(R.id.iv_frame);
        stickerList = findViewById(R.id.rv_sticker);
        inflateLayout = findViewById(R.id.rl_inflate);
        // handle click events
        findViewById(R.id.iv_more).setOnClickListener(EditActivity.this);
        findViewById(R.id.iv_quote).setOnClickListener(EditActivity.this);
        findViewById(R.id.iv_sticker).setOnClickListener(EditActivity.this);
        findViewById(R.id.iv_image).setOnClickListener(EditActivity.this);
        findViewById(R.id.iv_save).setOnClickListener(EditActivity.this);
        // set sticker view
        stickerView.setBackgroundColor(Color.WHITE);
        stickerView.locked = false;
        stickerView.invalidate();
        stickerView.constrained = true;
        stickerView.postInvalidate();

        // StickerEventListener gets the view's sticker events with access to this activity.
        stickerView.onStickerOperationListener = new StickerEventListener(this);
        // if index = -1, it means that gallery item not created. so need to create input image
        if(galleryIndex == -1)
            loadImage();
        else
        {
            // show progress
            progressDialog.show();
            try {
                // Reads the whole saved list and takes the entry at galleryIndex; a read failure,
                // a bad cast or an out-of-range index all land in the catch.
                galleryItem = (GalleryItem) ((List) AppUtils.readObject(activity, "galleryList"))
                        .get(galleryIndex);
            } catch (Exception e) {
                e.printStackTrace();
                // A missing or unreadable saved item finishes the activity before anything loads.
                progressDialog.dismiss();
                finish();
                return;
            }
            // attach data
            inflateLayout.removeAllViews();
            galleryItem.setBackground(null);
            // The frame comes from the saved imageBytes, with a 20% size thumbnail shown first.
            RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(galleryItem.imageBytes);
            requestBuilder.thumbnail(.2f);
            requestBuilder.into(frameView);
            // load content
            stickerView.post(new EditContentLoader(this));
        }
    }

    @Override
    public void onDestroy() {
        // Reads the field directly, so no queue is created just to cancel; requests tagged with
        // TAG are cancelled so their responses are not delivered to a destroyed screen.
        RequestQueue requestQueue = App.getInstance().requestQueue;
        if (requestQueue != null) {
            requestQueue.cancelAll(TAG);
        }
        super.onDestroy();
    }

    public final void launchImagePicker(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 1 routes the chosen image to the crop step in onActivityResult.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 1);
    }

    public final void loadImage()
    {
        // Both listener callbacks below dismiss the spinner.
        progressDialog.show();
        // Loads imageUrl into frameView, with a 20% thumbnail first.
        RequestBuilder<Drawable> requestBuilder = Glide.with(activity).load(imageUrl);
        requestBuilder.thumbnail(.2f);
        requestBuilder.addListener(new RequestListener() {
            @Override
            public boolean onResourceReady(Object obj, Object model, Target target, DataSource dataSource, boolean isFirstResource) {
                Drawable drawable = (Drawable) obj;
                progressDialog.dismiss();
                String imageName = "";
                int slash = imageUrl.lastIndexOf("/");
                int point = imageUrl.lastIndexOf(".");
                if(point == -1)
                    imageName = imageUrl.substring(slash + 1);
                else
                    imageName = imageUrl.substring(slash + 1, point);
                imageName = imageName.replaceFirst("^0+(?!$)", "");
                inflateLayout.removeAllViews();
                galleryItem.setBackground(null);
                // Returning false lets Glide still put the drawable into frameView.
                return false;
            }

            @Override
            public boolean onLoadFailed(GlideException e, Object model, Target target, boolean isFirstResource) {
                progressDialog.dismiss();
                // The failure message goes to a snackbar; returning false keeps Glide's normal
                // failure handling of the target.
                Snackbar.make(findViewById(R.id.cl_snack_bar), e.getMessage(), Snackbar.LENGTH_SHORT).show();
                return false;
            }
        });
        requestBuilder.into(frameView);
    }



    /**
     * Saves in two phases: onPreExecute, on the UI thread, copies the image and text stickers and
     * the bitmaps out of the views into galleryItem, and doInBackground then only reads and writes
     * the saved list. The spinner shown in onPreExecute is dismissed when the task finishes or is
     * cancelled.
     */
    public class SaveTask extends AsyncTask<Void, Void, Void> {

        @Override
        public Void doInBackground(Void... param) {
            // background bytes
            Bitmap background = galleryItem.backgroundBytes == null ? null : BitmapFactory.decodeByteArray(galleryItem.backgroundBytes, 0, galleryItem.backgroundBytes.length);
            if(background != null) {
                throw new NullPointerException();
            }
            // gallery array
            List<GalleryItem> itemList = new ArrayList<>();
            try {
                itemList = (List<GalleryItem>) AppUtils.readObject(activity, "galleryList");
            } catch (Exception e) {
                progressDialog.dismiss();
                e.printStackTrace();
                // Only a first save, with no list written yet, starts a new one; an unreadable
                // list is not overwritten, and an edited card's list must be there.
                if (!(e instanceof FileNotFoundException) || galleryIndex != -1)
                    return null;
            }
            // readObject may also return null, which is treated like an empty list.
            if(itemList == null)
                itemList = new ArrayList<>();
            // galleryIndex is an int, so remove(int) drops the old entry by position before the
            // edited item is appended at the end.
            if(galleryIndex != -1)
                itemList.remove(galleryIndex);
            itemList.add(galleryItem);
            try {
                AppUtils.saveList(activity, "galleryList", itemList);
                progressDialog.dismiss();
                Intent intent = new Intent(activity, ViewActivity.class);
                // The saved item is always last. Example: editing index 0 of three items leaves
                // two, the append makes three, and ViewActivity gets index 2.
                intent.putExtra("galleryIndex", itemList.size() - 1);
                startActivity(intent);
                finish();

            } catch (Exception e) {
                e.printStackTrace();
                progressDialog.dismiss();
            }

            return null;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            stickerList.setVisibility(View.GONE);
            // Fresh lists, so stickers from an earlier save are not counted twice.
            imageStickers = new ArrayList<>();
            textStickers = new ArrayList<>();
            List<Sticker> stickers = stickerView.getStickersList();
            for(int i = 0;i < stickers.size();i++)
            {
                if(stickers.get(i) instanceof DrawableSticker)
                {
                    DrawableSticker sticker = (DrawableSticker) stickers.get(i);
                    StickerImageData data = new StickerImageData();
                    // matrix values
                    sticker.matrix.getValues(data.matrixValues);
                    // image bytes
                    Bitmap bitmap = ((BitmapDrawable) sticker.drawable).getBitmap();
                    ByteArrayOutputStream stream = new ByteArrayOutputStream();
                    // PNG is lossless, so the quality value 100 has no effect.
                    bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                    data.imageBytes = stream.toByteArray();
                    // flips
                    data.flippedHorizontally = sticker.isFlippedHorizontally;
                    data.flippedVertically = sticker.isFlippedVertically;
                    imageStickers.add(data);
                }
                else if(stickers.get(i) instanceof TextSticker)
                {
                    TextSticker sticker = (TextSticker) stickers.get(i);
                    StickerTextData data = new StickerTextData();
                    // matrix values
                    sticker.matrix.getValues(data.matrixValues);
                    // text color
                    data.textColor = sticker.textColorRes;
                    // image bytes
                    if(sticker.texture != null)
                    {
                        Bitmap bitmap = sticker.texture;
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        data.backgroundBytes = stream.toByteArray();
                    }
                    else
                        data.backgroundBytes = null;
                    // flips
                    data.flippedHorizontally = sticker.isFlippedHorizontally;
                    data.flippedVertically = sticker.isFlippedVertically;
                    // font path
                    data.fontPath = sticker.fontPath;
                    // text
                    data.text = sticker.text;
                    textStickers.add(data);
                }
            }
            galleryItem.imageStickers = imageStickers;
            galleryItem.textStickers = textStickers;
            // remove icons and border from sticker
            stickerView.handlingSticker = null;
            // bitmap of sticker view area
            Bitmap bitmap = Bitmap.createBitmap(stickerView.getWidth(), stickerView.getHeight(), Bitmap.Config.ARGB_8888);
            stickerView.draw(new Canvas(bitmap));
            ByteArrayOutputStream stream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            galleryItem.previewBytes = stream.toByteArray();
            SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.ENGLISH);
            formatter.format(new Date());
            // frame bytes
            Bitmap frameBitmap = ((BitmapDrawable) frameView.getDrawable()).getBitmap();
            ByteArrayOutputStream frameStream = new ByteArrayOutputStream();
            frameBitmap.compress(Bitmap.CompressFormat.PNG, 100, frameStream);
            galleryItem.imageBytes = frameStream.toByteArray();
        }

        @Override
        public void onPostExecute(Void voids) {
            super.onPostExecute(voids);
            // Dismisses the spinner after the background step, whether or not it saved.
            progressDialog.dismiss();
        }

        @Override
        public void onCancelled(Void voids) {
            super.onCancelled(voids);
            progressDialog.dismiss();
        }

        @Override
        public void onCancelled() {
            // Both cancellation callbacks also dismiss the spinner.
            super.onCancelled();
            progressDialog.dismiss();
        }
    }
}
