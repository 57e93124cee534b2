/*
 * Shows one decoded barcode and offers actions that suit its content. The view inflates its layout
 * and wires every button once in init, from either constructor. setUri then parses the raw text
 * into a ZXing ParsedResult, fills the text and title, and renders a QR image when the format is
 * QR_CODE. It then hides all action buttons and shows only those that fit the parsed type. The
 * click listeners all read the shared parsedResult and runHandler fields, so setActivity must be
 * called before setUri, and setUri before any button can be used.
 */
package com.go.bacord.myapplication.view;

import android.app.Activity;
import android.app.SearchManager;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.AsyncTask;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.go.bacord.myapplication.R;
import com.go.bacord.myapplication.util.QRCodeNameMaker;
import com.go.bacord.myapplication.util.RunHandler;
import com.go.bacord.myapplication.util.StringUtil;
import com.go.bacord.myapplication.wifi.WifiConfigManager;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.Result;
import com.google.zxing.client.result.AddressBookParsedResult;
import com.google.zxing.client.result.CalendarParsedResult;
import com.google.zxing.client.result.EmailAddressParsedResult;
import com.google.zxing.client.result.GeoParsedResult;
import com.google.zxing.client.result.ISBNParsedResult;
import com.google.zxing.client.result.ParsedResult;
import com.google.zxing.client.result.ParsedResultType;
import com.google.zxing.client.result.ResultParser;
import com.google.zxing.client.result.SMSParsedResult;
import com.google.zxing.client.result.TelParsedResult;
import com.google.zxing.client.result.URIParsedResult;
import com.google.zxing.client.result.VINParsedResult;
import com.google.zxing.client.result.WifiParsedResult;
import com.google.zxing.common.BitMatrix;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Calendar;
import java.util.Hashtable;

/**
 * Each listener casts parsedResult to the subtype its button needs, and setUri shows a button only
 * for the matching type. Any exception raised inside a listener is caught there, so a failed
 * action does not reach the caller.
 */
public class MoveLayout extends FrameLayout {

    /**
     * Holds the QR image rebuilt from the decoded text. It is shown only when the decoded format
     * is QR_CODE.
     */
    private ImageView qrcodeImageView;
    /**
     * Action buttons looked up once in init. Each one's visibility is reset on every setUri call.
     */
    private View saveView, webView,phone,contact,email,sms,geo,book,calendar,wifi,search
            ,telContact,vcardTel,vcardEmail,copy,emailContact,share,wifiPasswordCopy;
    private TextView title;
    /**
     * Built in setUri from the current activity and parsed result. Listeners call it to start
     * dialing, email, SMS, maps, contacts, calendar and browser actions.
     */
    private RunHandler runHandler;

    /**
     * The last bitmap encoded in setUri. The save button writes it to storage and does nothing
     * while it is null.
     */
    private Bitmap qrBitmap;


    /**
     * Stays null until setActivity is called. Listeners and saveImage use it directly to start
     * intents and show toasts.
     */
    private Activity activity = null;

    /**
     * Shared by every click listener. It is replaced on each non-empty setUri call.
     */
    private ParsedResult parsedResult;

    public MoveLayout(Context context) {
        super(context);

        // init has to run before setUri, because setUri changes the visibility of the button
        // fields that init assigns.
        init();

    }

    public MoveLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        init();

    }



    /**
     * Must be called before setUri, which passes this activity into the RunHandler it creates.
     */
    public void setActivity(Activity activity){this.activity = activity;}

    /**
     * result is the raw decoded text, and format is the ordinal of a BarcodeFormat constant. An
     * out-of-range ordinal throws from the array lookup, since nothing here catches it.
     */
    public void setUri(String result , int format){

        // On empty text the method returns early, so the view keeps showing the previous result
        // and its buttons.
        if(StringUtil.isEmpty(result)){
            return;
        }
        BarcodeFormat barcodeFormat = BarcodeFormat.values()[format];
        // Wrapping the text in a Result with no raw bytes or points lets ResultParser classify it.
        // For example, a tel: string gives a TelParsedResult and plain words give TEXT.
        parsedResult =  ResultParser.parseResult(new Result(result, null, null, barcodeFormat));

        runHandler = new RunHandler(activity,parsedResult);

        TextView uri_testview = findViewById(R.id.uri_testview);
        uri_testview.setText(parsedResult.getDisplayResult());

        title = findViewById(R.id.title);
        // The title comes from the format together with the parsed result, so two formats carrying
        // the same text can get different titles.
        title.setText(QRCodeNameMaker.getName(barcodeFormat,parsedResult,getContext()));

        qrcodeImageView = findViewById(R.id.qrcode_imageview);

        // Only QR_CODE is re-encoded for display. For other formats the image and save button are
        // hidden.
        if(barcodeFormat == BarcodeFormat.QR_CODE){
            saveView.setVisibility(VISIBLE);
            qrcodeImageView.setVisibility(VISIBLE);

            MultiFormatWriter multiFormatWriter = new MultiFormatWriter();
            try{

                // The UTF-8 hint lets non-ASCII text be encoded into the QR image.
                Hashtable<EncodeHintType,String> encoding = new Hashtable<>();
                encoding.put(EncodeHintType.CHARACTER_SET,"UTF-8");
                // Encodes at 300 by 300 pixels, the same size saveImage scales to.
                BitMatrix bitMatrix = multiFormatWriter.encode(result,BarcodeFormat.QR_CODE,300,300,encoding);
                BarcodeEncoder barcodeEncoder = new BarcodeEncoder();
                Bitmap bitmap = barcodeEncoder.createBitmap(bitMatrix);
                qrBitmap = bitmap;

                qrcodeImageView.setImageBitmap(bitmap);

            }catch (Exception e){
                // Text that does not fit a QR code gets no image and no save button, so the
                // previous result's bitmap is neither shown nor saved.
                qrBitmap = null;
                saveView.setVisibility(GONE);
                qrcodeImageView.setVisibility(GONE);
            }
        }else {
            saveView.setVisibility(GONE);
            qrcodeImageView.setVisibility(GONE);
        }

        // Every action button is hidden first, so buttons left visible by a previous result of a
        // different type do not carry over.
        webView.setVisibility(GONE);
        phone.setVisibility(GONE);
        contact.setVisibility(GONE);
        email.setVisibility(GONE);
        sms.setVisibility(GONE);
        geo.setVisibility(GONE);
        book.setVisibility(GONE);
        calendar.setVisibility(GONE);
        wifi.setVisibility(GONE);
        search.setVisibility(GONE);
        telContact.setVisibility(GONE);
        vcardTel.setVisibility(GONE);
        vcardEmail.setVisibility(GONE);
        copy.setVisibility(GONE);
        emailContact.setVisibility(GONE);
        share.setVisibility(GONE);
        wifiPasswordCopy.setVisibility(GONE);


        // Comparing ordinals gives the same result as comparing the enum constants. Each branch
        // below shows copy and share along with its type-specific buttons.
        if(parsedResult.getType().ordinal() == ParsedResultType.TEL.ordinal()){
            phone.setVisibility(VISIBLE);
            telContact.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.ADDRESSBOOK.ordinal()){

            // The dial and email shortcuts for a contact card appear only when it carries at least
            // one phone number or email address. Their listeners use those arrays.
            contact.setVisibility(VISIBLE);
            AddressBookParsedResult addressBook = (AddressBookParsedResult) parsedResult;
            if(!(addressBook.getPhoneNumbers() == null || addressBook.getPhoneNumbers().length == 0) ){
                vcardTel.setVisibility(VISIBLE);
            }

            if(!(addressBook.getEmails() == null || addressBook.getEmails().length == 0) ){
                vcardEmail.setVisibility(VISIBLE);
            }

            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);

        }else if(parsedResult.getType().ordinal() == ParsedResultType.EMAIL_ADDRESS.ordinal() ){

            // An address with recipients offers adding a contact. Without recipients, search is
            // offered in its place.
            EmailAddressParsedResult mailaddressResult = (EmailAddressParsedResult) parsedResult;
            if(!(mailaddressResult.getTos() == null || mailaddressResult.getTos().length == 0)){
                emailContact.setVisibility(VISIBLE);
            }else {
                search.setVisibility(VISIBLE);
            }
            email.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);

        }else if(parsedResult.getType().ordinal() == ParsedResultType.SMS.ordinal()){
            sms.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.GEO.ordinal()){
            geo.setVisibility(VISIBLE);
            search.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.ISBN.ordinal()){
            book.setVisibility(VISIBLE);
            search.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.CALENDAR.ordinal()){
            calendar.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.WIFI.ordinal()){
            // WIFI is the only type that shows the password-copy button. That listener casts to
            // WifiParsedResult.
            wifi.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            wifiPasswordCopy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.TEXT.ordinal()){
            search.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.URI.ordinal()){
            webView.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.PRODUCT.ordinal()) {
            search.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else if(parsedResult.getType().ordinal() == ParsedResultType.VIN.ordinal()){
            search.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }else{
            // Any type without its own branch gets both the browser and search buttons, so the
            // user can still try to open or look up the text.
            webView.setVisibility(VISIBLE);
            search.setVisibility(VISIBLE);
            copy.setVisibility(VISIBLE);
            share.setVisibility(VISIBLE);
        }
    }


    /**
     * Inflates move_layout into this view, then binds each button and attaches its listener.
     * Listeners read parsedResult only when clicked, so they follow the latest setUri call.
     */
    private void init(){

        inflate(getContext(),R.layout.move_layout,this);

        saveView = findViewById(R.id.save);
        saveView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                // Nothing is saved before a QR image exists or after encoding failed.
                if(qrBitmap == null)
                    return;

                // The current time in milliseconds makes a distinct name such as qrcode_ followed
                // by those digits. saveImage adds the .png extension.
                String filename = "qrcode_"+Long.toString(Calendar.getInstance().getTimeInMillis());
                saveImage(qrBitmap,filename);

            }
        });


        webView = findViewById(R.id.web);
        webView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Tries the whole parsed text as a URI with ACTION_VIEW first. If building or
                    // starting that intent throws, the catch falls back to the URI held by a
                    // URIParsedResult.
                    Intent intent = new Intent(Intent.ACTION_VIEW,Uri.parse(parsedResult.toString()));
                    activity.startActivity(intent);

                }catch (Exception e){

                    try {
                        // This cast succeeds only for URI results. For other types the second
                        // exception is caught and nothing opens.
                        URIParsedResult uriParsedResult = (URIParsedResult) parsedResult;
                        String url = uriParsedResult.getURI();
                        runHandler.openURL(url);

                    }catch (Exception e2){

                    }

                }

            }
        });

        copy = findViewById(R.id.copy);
        copy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    //copy
                    ClipboardManager clipboardManager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    // Copies the parsed result's string form as plain text. The clip label is
                    // fixed.
                    ClipData clipData = ClipData.newPlainText("label",parsedResult.toString());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(getContext(),getContext().getResources().getString(R.string.complate_copy),Toast.LENGTH_SHORT).show();
                }catch (Exception e){

                }
            }
        });

        share = findViewById(R.id.share);
        share.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    Intent intent = new Intent(Intent.ACTION_SEND);
                    intent.setType("text/plain");
                    intent.putExtra(Intent.EXTRA_TEXT, parsedResult.toString());
                    // The chooser lists the apps that accept plain text. Its title is an empty
                    // string.
                    activity.startActivity(Intent.createChooser(intent,""));

                }catch (Exception e){

                }
            }
        });

        phone = findViewById(R.id.phone);
        phone.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try{

                    TelParsedResult telParsedResult = (TelParsedResult) parsedResult;
                    // Dials using the tel URI kept by the parsed result rather than the bare
                    // number.
                    runHandler.dialPhoneFromUri(telParsedResult.getTelURI());

                }catch (Exception e){

                }

            }
        });

        search = findViewById(R.id.search);
        search.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //search on web or relation app
                try {

                    // For a VIN the query is the extracted VIN. Every other type searches on the
                    // result's full string form.
                    if(parsedResult.getType().ordinal() == ParsedResultType.VIN.ordinal()){
                        VINParsedResult vinParsedResult = (VINParsedResult) parsedResult;
                        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                        intent.putExtra(SearchManager.QUERY, vinParsedResult.getVIN());
                        activity.startActivity(intent);

                    }else {
                        Intent intent = new Intent(Intent.ACTION_WEB_SEARCH);
                        intent.putExtra(SearchManager.QUERY, parsedResult.toString());
                        activity.startActivity(intent);
                    }


                }catch (Exception e){

                }
            }
        });

        telContact = findViewById(R.id.tel_contact);
        telContact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                //contact
                try {
                    TelParsedResult telParsedResult = (TelParsedResult) parsedResult;

                    // Only the phone-number argument is filled, the fourth in the same argument
                    // order the Contact button uses. Every other contact field is passed as null.
                    String [] phoneString = new String[1];
                    phoneString[0] = telParsedResult.getNumber();
                    runHandler.addContact(null,null,null,phoneString
                            ,null,null,null,null
                            ,null,null,null,null
                            ,null,null,null,null);
                }catch (Exception e){

                }

            }
        });

        vcardTel = findViewById(R.id.vcard_tel);
        vcardTel.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    AddressBookParsedResult addressBook = (AddressBookParsedResult) parsedResult;
                    // Dials only the first number. setUri shows this button only when the array is
                    // non-empty.
                    runHandler.dialPhone(addressBook.getPhoneNumbers()[0]);

                }catch (Exception e){

                }


            }
        });

        vcardEmail = findViewById(R.id.vcard_email);
        vcardEmail.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    AddressBookParsedResult addressBook = (AddressBookParsedResult) parsedResult;
                    // Every address on the card becomes a recipient. CC, BCC, subject and body
                    // stay null.
                    runHandler.sendEmail(addressBook.getEmails(),null,null,null,null);
                }catch (Exception e){

                }


            }
        });

        emailContact = findViewById(R.id.email_contact);
        emailContact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    EmailAddressParsedResult emailAddressParsedResult = (EmailAddressParsedResult)parsedResult;
                    // Passes the recipient list with null as the second argument. setUri shows
                    // this button only when recipients exist.
                    runHandler.addEmailOnlyContact(emailAddressParsedResult.getTos(),null);
                }catch (Exception e){

                }
            }
        });

        contact = findViewById(R.id.Contact);
        contact.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    AddressBookParsedResult addressBook = (AddressBookParsedResult) parsedResult;
                    String address = null;
                    String addressType = null;
                    String [] addressArray = addressBook.getAddresses();
                    // A contact card may list several addresses, but only the first address and
                    // the first address type are passed on. Null or empty arrays leave both as
                    // null.
                    if(!(addressArray == null || addressArray.length < 1)){
                        address = addressArray[0];
                    }
                    String [] addressTypeArray = addressBook.getAddressTypes();
                    if(!(addressTypeArray == null || addressTypeArray.length < 1)){
                        addressType = addressTypeArray[0];
                    }
                    // Forwards all other card fields unchanged, in the order the handler's
                    // parameters expect.
                    runHandler.addContact(addressBook.getNames(),addressBook.getNicknames(),
                            addressBook.getPronunciation(),addressBook.getPhoneNumbers(),addressBook.getPhoneTypes()
                            ,addressBook.getEmails(),addressBook.getEmailTypes(),addressBook.getNote(),addressBook.getInstantMessenger()
                            ,address,addressType
                            ,addressBook.getOrg(),addressBook.getTitle(),addressBook.getURLs()
                            ,addressBook.getBirthday(),addressBook.getGeo());
                }catch (Exception e){

                }

            }
        });

        email = findViewById(R.id.email);
        email.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {


                try {

                    EmailAddressParsedResult email =
                            (EmailAddressParsedResult)parsedResult;
                    // Passes the recipients, CCs, BCCs, subject and body of the parsed address.
                    runHandler.sendEmail(email.getTos(),email.getCCs(),email.getBCCs(),email.getSubject(),email.getBody());

                }catch (Exception e){

                }


            }
        });

        sms = findViewById(R.id.sms);
        sms.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try{

                    SMSParsedResult smsParsedResult = (SMSParsedResult)parsedResult;

                    // Sends to the first number only. A result without numbers throws, and the
                    // catch swallows it.
                    runHandler.sendSMS(smsParsedResult.getNumbers()[0],smsParsedResult.getBody());


                }catch (Exception e){

                }


            }
        });

        geo = findViewById(R.id.geo);
        geo.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try{

                    GeoParsedResult geoParsedResult = (GeoParsedResult)parsedResult;
                    // Opens a map from the geo URI built by the parsed result.
                    runHandler.openMap(geoParsedResult.getGeoURI());

                }catch (Exception e){

                }

            }
        });

        book = findViewById(R.id.book);
        book.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    ISBNParsedResult isbnParsedResult = (ISBNParsedResult)parsedResult;
                    // Looks up the book by its ISBN.
                    runHandler.openBookSearch(isbnParsedResult.getISBN());
                }catch (Exception e){

                }

            }
        });

        calendar = findViewById(R.id.calendar);
        calendar.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {
                    CalendarParsedResult calendarParsedResult = (CalendarParsedResult) parsedResult;
                    String desc = calendarParsedResult.getDescription();
                    String organizer = calendarParsedResult.getOrganizer();
                    // The organizer is appended to the description on a new line. For example,
                    // description "Meeting" with organizer "Ann" becomes "Meeting\nAnn", and a
                    // null description becomes just the organizer.
                    if(organizer != null){
                        if(desc != null){
                            desc = desc + "\n" + organizer;
                        }else {
                            desc = organizer;
                        }
                    }
                    // Summary, start time with its all-day flag, end time, location and attendees
                    // are passed as parsed.
                    runHandler.addCalendarEvent(calendarParsedResult.getSummary(),calendarParsedResult.getStartTimestamp(),
                            calendarParsedResult.isStartAllDay(),calendarParsedResult.getEndTimestamp(),calendarParsedResult.getLocation()
                            ,desc,calendarParsedResult.getAttendees());

                }catch (Exception e){

                }

            }
        });

        wifi = findViewById(R.id.wifi);
        wifi.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                try {

                    WifiParsedResult wifiParsedResult = (WifiParsedResult) parsedResult;
                    // The application context is used to fetch the WifiManager. Without a manager
                    // the click does nothing.
                    Context context = activity.getApplicationContext();
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager == null) {
                        return;
                    }
                    // Network configuration runs as an AsyncTask on the shared thread pool, with
                    // the parsed Wi-Fi result as its argument, so this click handler returns at
                    // once.
                    new WifiConfigManager(wifiManager,activity).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, wifiParsedResult);

                }catch (Exception e){

                }

            }
        });

        wifiPasswordCopy = findViewById(R.id.wifi_password);
        wifiPasswordCopy.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                try {

                    // Copying goes ahead only when a WifiManager can be obtained. In that case
                    // only the password, not the whole result string, is placed on the clipboard.
                    WifiParsedResult wifiParsedResult = (WifiParsedResult) parsedResult;
                    Context context = activity.getApplicationContext();
                    WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
                    if (wifiManager == null) {
                        return;
                    }

                    ClipboardManager clipboardManager = (ClipboardManager)getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                    ClipData clipData = ClipData.newPlainText("label",wifiParsedResult.getPassword());
                    clipboardManager.setPrimaryClip(clipData);
                    Toast.makeText(getContext(),getContext().getResources().getString(R.string.complate_copy),Toast.LENGTH_SHORT).show();


                }catch (Exception e){

                }

            }
        });

    }

    /**
     * Writes the bitmap as a PNG under the public DCIM folder's qrcode directory. It returns true
     * only when the file is written, scanned and announced, and false when a file with that name
     * already exists or an I/O error occurs.
     */
    public boolean saveImage(Bitmap bitmap,String filename){

        String savePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM).toString() + "/qrcode";
        File file = new File(savePath);
        // Creates only the last directory level. If it still does not exist, createNewFile below
        // throws and the method returns false.
        if (!file.exists()) {
            file.mkdir();
        }

        String pngName = filename+".png";
        file = new File(savePath, pngName);
        FileOutputStream fos = null;
        try {
            // An existing file with this name is not overwritten. The method logs and returns
            // false instead.
            if (!file.createNewFile()) {
                Log.d("TEST_LOG", "같은 이름의 파일 존재:"+filename);
                return false;
            }
            fos = new FileOutputStream(file);
            // The image is scaled to 300 by 300 pixels regardless of the source size. PNG is
            // lossless, so the quality argument of 100 does not change the output.
            Bitmap resized = Bitmap.createScaledBitmap(bitmap,300,300,true);
            resized.compress(Bitmap.CompressFormat.PNG,100,fos);


            // Scanning the new file makes it appear in gallery apps. The completion callback takes
            // no action.
            MediaScannerConnection.scanFile(getContext(), new String[]{file.getAbsolutePath()}, null, new MediaScannerConnection.OnScanCompletedListener() {
                @Override
                public void onScanCompleted(String path, Uri uri) {
                }
            });

            // The message shows the folder and base name without the extension. It uses activity,
            // which must already be set.
            String message = activity.getResources().getString(R.string.save) + " : /qrcode/"+filename;
            Toast.makeText(activity,message,Toast.LENGTH_LONG).show();

            return true;
        } catch (FileNotFoundException e) {
            Log.d("TEST_LOG", "파일을 찾을 수 없음");
        } catch (IOException e) {
            Log.d("TEST_LOG", "IO 에러");
            e.printStackTrace();
        } finally {
            // The stream is closed on every path once it has been opened, including the early
            // return and the error returns.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return false;
    }


}
