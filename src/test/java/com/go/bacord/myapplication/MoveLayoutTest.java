/*
 * Drives the MoveLayout detail panel the way a user does, through HistoryScreen: a single stored
 * history entry is opened from row 0, and the tests check which action buttons show for each kind
 * of text and what each tap produces. Most taps are judged by the intent of the activity they
 * start, checking its action, data and extras; save, copy and Wi-Fi taps are judged by the file
 * written, the clipboard, toasts and the shadow WifiManager. The screen and panel fields are set
 * by open, so every test calls open before tapping or reading the panel.
 */
package com.go.bacord.myapplication;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiManager;
import android.os.Environment;
import android.provider.CalendarContract;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;

import com.go.bacord.myapplication.view.MoveLayout;
import com.google.zxing.BarcodeFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiManager;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MoveLayoutTest {

    /**
     * The order here fixes the order shownActions returns, so each expected list is built in this
     * same order before comparing.
     */
    private static final int[] ACTIONS = {R.id.save, R.id.web, R.id.copy, R.id.share, R.id.phone, R.id.search,
            R.id.tel_contact, R.id.vcard_tel, R.id.vcard_email, R.id.email_contact, R.id.Contact, R.id.email,
            R.id.sms, R.id.geo, R.id.book, R.id.calendar, R.id.wifi, R.id.wifi_password};

    /**
     * One cell phone, a typed and an untyped email, a home address, an organization and a URL, so
     * each field's mapping into the contact extras can be checked.
     */
    private static final String VCARD = "BEGIN:VCARD\nN:Doe;John\nTEL;TYPE=CELL:+15550100\n"
            + "EMAIL;TYPE=WORK:john@example.com\nEMAIL:jd@example.com\nADR;TYPE=HOME:;;1 Main St;Town;;;\n"
            + "ORG:Acme\nURL:https://example.com\nEND:VCARD";
    /**
     * Start and end are one hour apart, and both the organizer and the attendee carry a mailto:
     * prefix.
     */
    private static final String EVENT = "BEGIN:VEVENT\nSUMMARY:Meeting\nDTSTART:20261218T100000Z\n"
            + "DTEND:20261218T110000Z\nLOCATION:Room 1\nDESCRIPTION:Plan\nORGANIZER:mailto:boss@example.com\n"
            + "ATTENDEE:mailto:a@example.com\nEND:VEVENT";
    private static final String WIFI = "WIFI:T:WPA;S:HomeNet;P:secret123;;";

    private HistoryScreen screen;
    private MoveLayout panel;

    /**
     * Each call builds a new HistoryScreen, which clears stored history, so the panel shows only
     * this one entry.
     */
    private void open(String text, BarcodeFormat format) {
        screen = new HistoryScreen(text, format);
        panel = screen.open(0);
    }

    private List<Integer> shownActions() {
        List<Integer> shown = new ArrayList<>();
        for (int id : ACTIONS) {
            // Only VISIBLE counts; a button that is INVISIBLE or GONE is left out.
            if (panel.findViewById(id).getVisibility() == View.VISIBLE) shown.add(id);
        }
        return shown;
    }

    /**
     * Taps the button and checks the action of the activity that it started.
     */
    private Intent tap(int button, String action) {
        Intent intent = screen.tap(button);
        // When the tap starts no activity, screen.tap returns null and this line throws a
        // NullPointerException instead of failing the assertion.
        assertEquals(action, intent.getAction());
        return intent;
    }

    private String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) screen.activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // Reads the first item of the primary clip, so it throws if nothing has been copied yet.
        return clipboard.getPrimaryClip().getItemAt(0).getText().toString();
    }

    @Test
    public void showsAQrResultWithTitleImageAndItsButtons() {
        open("https://example.com/a", BarcodeFormat.QR_CODE);

        assertEquals("https://example.com/a", HistoryScreen.text(panel, R.id.uri_testview));
        assertEquals("URL", HistoryScreen.text(panel, R.id.title));
        Bitmap qr = ((BitmapDrawable) ((ImageView) panel.findViewById(R.id.qrcode_imageview)).getDrawable()).getBitmap();
        // The QR image is drawn 300 by 300 pixels.
        assertEquals(300, qr.getWidth());
        assertEquals(300, qr.getHeight());
        assertEquals(Arrays.asList(R.id.save, R.id.web, R.id.copy, R.id.share), shownActions());
    }

    @Test
    public void showsExactlyTheButtonsOfEachType() {
        // The panel is opened once and each case then calls setUri on it, so every case also
        // checks that buttons shown by the previous case are hidden again.
        open("hello", BarcodeFormat.QR_CODE);
        Object[][] cases = {
                {"tel:+15550100", BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.phone, R.id.tel_contact}},
                {VCARD, BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.vcard_tel, R.id.vcard_email, R.id.Contact}},
                {"BEGIN:VCARD\nN:Doe;Jane\nEND:VCARD", BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.Contact}},
                {"mailto:a@example.com", BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.email_contact, R.id.email}},
                {"mailto:?subject=Hi", BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.search, R.id.email}},
                {"smsto:+15550100:Hi", BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.sms}},
                {"geo:37.5,127.0", BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.search, R.id.geo}},
                {EVENT, BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.calendar}},
                {WIFI, BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.wifi, R.id.wifi_password}},
                {"hello", BarcodeFormat.QR_CODE, new int[]{R.id.save, R.id.copy, R.id.share, R.id.search}},
                {"a".repeat(3000), BarcodeFormat.QR_CODE, new int[]{R.id.copy, R.id.share, R.id.search}},
                {"9780201633610", BarcodeFormat.EAN_13, new int[]{R.id.copy, R.id.share, R.id.search, R.id.book}},
                {"4006381333931", BarcodeFormat.EAN_13, new int[]{R.id.copy, R.id.share, R.id.search}},
                {"1M8GDM9AXKP042788", BarcodeFormat.CODE_39, new int[]{R.id.copy, R.id.share, R.id.search}},
        };
        for (Object[] c : cases) {
            // The format goes in as the enum ordinal, the same int the history entries store.
            panel.setUri((String) c[0], ((BarcodeFormat) c[1]).ordinal());
            List<Integer> expected = new ArrayList<>();
            for (int id : ACTIONS) {
                // Filtering ACTIONS against the case's ids puts the expected buttons in ACTIONS
                // order, whatever order the case lists them in.
                if (Arrays.stream((int[]) c[2]).anyMatch(e -> e == id)) expected.add(id);
            }
            // The text of the case is the failure message, so a failure names the case that broke.
            assertEquals(c[0].toString(), expected, shownActions());
            int image = panel.findViewById(R.id.qrcode_imageview).getVisibility();
            // The QR image follows the save button: in the 3000-character case there is no save
            // button, so the image must be GONE.
            assertEquals(c[0].toString(), expected.contains(R.id.save) ? View.VISIBLE : View.GONE, image);
        }
    }

    @Test
    public void anEmptyTextLeavesThePanelAsItWas() {
        open("tel:+15550100", BarcodeFormat.QR_CODE);
        List<Integer> shown = shownActions();

        // Both an empty and a null text are ignored, so the panel keeps what the phone entry put
        // there.
        panel.setUri("", BarcodeFormat.QR_CODE.ordinal());
        panel.setUri(null, BarcodeFormat.QR_CODE.ordinal());

        // The shown text drops the tel: scheme, while the title names the type.
        assertEquals("+15550100", HistoryScreen.text(panel, R.id.uri_testview));
        assertEquals("Phone", HistoryScreen.text(panel, R.id.title));
        assertEquals(shown, shownActions());
    }

    @Test
    public void savesTheQrImageAsAPngUnderDcim() {
        open("hello", BarcodeFormat.QR_CODE);
        screen.tap(R.id.save);

        // The file lands in a qrcode folder under the public DCIM directory; one tap gives exactly
        // one non-empty file named qrcode_ plus digits plus .png.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "qrcode").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("qrcode_\\d+\\.png"));
        assertTrue(saved[0].length() > 0);
        // The toast gives the path starting from the qrcode folder, not the full storage path.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Saved : /qrcode/qrcode_"));
    }

    @Test
    public void copiesAndSharesTheText() {
        open("hello", BarcodeFormat.QR_CODE);
        screen.tap(R.id.copy);
        assertEquals("hello", clipboard());
        assertEquals("Copied", ShadowToast.getTextOfLatestToast());

        // Share starts a chooser whose EXTRA_INTENT holds the ACTION_SEND intent carrying the
        // text.
        Intent share = tap(R.id.share, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("hello", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void opensTheUrl() {
        open("https://example.com/a", BarcodeFormat.QR_CODE);
        assertEquals("https://example.com/a", tap(R.id.web, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void dialsAndAddsAPhoneNumber() {
        open("tel:+15550100", BarcodeFormat.QR_CODE);
        // The dial intent keeps the tel: scheme in its data, while the contact insert gets the
        // bare number.
        assertEquals("tel:+15550100", tap(R.id.phone, Intent.ACTION_DIAL).getDataString());
        Intent contact = tap(R.id.tel_contact, Intent.ACTION_INSERT);
        assertEquals("+15550100", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
    }

    @Test
    public void searchesTheWebForTheTextOrTheVin() {
        open("hello world", BarcodeFormat.QR_CODE);
        assertEquals("hello world", tap(R.id.search, Intent.ACTION_WEB_SEARCH).getStringExtra(SearchManager.QUERY));

        open("1M8GDM9AXKP042788", BarcodeFormat.CODE_39);
        // Only the query is checked for the CODE_39 text, so the plain screen.tap is used rather
        // than the helper that also checks the action.
        assertEquals("1M8GDM9AXKP042788", screen.tap(R.id.search).getStringExtra(SearchManager.QUERY));
    }

    @Test
    public void callsWritesToAndAddsAVcard() {
        open(VCARD, BarcodeFormat.QR_CODE);
        // Only the TEL line is dialed; both EMAIL lines go into EXTRA_EMAIL in the order they
        // appear.
        assertEquals("tel:+15550100", tap(R.id.vcard_tel, Intent.ACTION_DIAL).getDataString());
        assertArrayEquals(new String[]{"john@example.com", "jd@example.com"},
                tap(R.id.vcard_email, Intent.ACTION_SENDTO).getStringArrayExtra(Intent.EXTRA_EMAIL));

        Intent contact = tap(R.id.Contact, Intent.ACTION_INSERT);
        assertEquals(ContactsContract.Contacts.CONTENT_URI, contact.getData());
        // The N field lists the family name first, separated by a semicolon; the contact name puts
        // the given name first.
        assertEquals("John Doe", contact.getStringExtra(ContactsContract.Intents.Insert.NAME));
        assertEquals("+15550100", contact.getStringExtra(ContactsContract.Intents.Insert.PHONE));
        // TYPE=CELL maps to the mobile phone type and the first email's TYPE=WORK to the work
        // email type.
        assertEquals(ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE,
                contact.getIntExtra(ContactsContract.Intents.Insert.PHONE_TYPE, -1));
        assertEquals("john@example.com", contact.getStringExtra(ContactsContract.Intents.Insert.EMAIL));
        assertEquals(ContactsContract.CommonDataKinds.Email.TYPE_WORK,
                contact.getIntExtra(ContactsContract.Intents.Insert.EMAIL_TYPE, -1));
        // The second email, which has no type, goes in as the secondary email.
        assertEquals("jd@example.com", contact.getStringExtra(ContactsContract.Intents.Insert.SECONDARY_EMAIL));
        assertTrue(contact.getStringExtra(ContactsContract.Intents.Insert.POSTAL).contains("1 Main St"));
        assertEquals(ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME,
                contact.getIntExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, -1));
        assertEquals("Acme", contact.getStringExtra(ContactsContract.Intents.Insert.COMPANY));
        // The vCard URL ends up in the notes extra.
        assertEquals("https://example.com", contact.getStringExtra(ContactsContract.Intents.Insert.NOTES));
    }

    @Test
    public void composesAnEmailAndAddsItsAddress() {
        // The address before the query goes to EXTRA_EMAIL and the cc, bcc, subject and body
        // parameters each go to their own extra.
        open("mailto:a@example.com?cc=b@example.com&bcc=c@example.com&subject=Hi&body=Text", BarcodeFormat.QR_CODE);
        Intent mail = tap(R.id.email, Intent.ACTION_SENDTO);
        assertArrayEquals(new String[]{"a@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertArrayEquals(new String[]{"b@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_CC));
        assertArrayEquals(new String[]{"c@example.com"}, mail.getStringArrayExtra(Intent.EXTRA_BCC));
        assertEquals("Hi", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Text", mail.getStringExtra(Intent.EXTRA_TEXT));

        assertEquals("a@example.com",
                tap(R.id.email_contact, Intent.ACTION_INSERT).getStringExtra(ContactsContract.Intents.Insert.EMAIL));
    }

    @Test
    public void composesAnSms() {
        open("smsto:+15550100:Hello", BarcodeFormat.QR_CODE);
        Intent sms = tap(R.id.sms, Intent.ACTION_SENDTO);
        // The data keeps smsto: and the number but drops the message, which travels in the
        // sms_body extra.
        assertEquals("smsto:+15550100", sms.getDataString());
        assertEquals("Hello", sms.getStringExtra("sms_body"));
    }

    @Test
    public void opensTheMap() {
        open("geo:37.5,127.0", BarcodeFormat.QR_CODE);
        assertEquals("geo:37.5,127.0", tap(R.id.geo, Intent.ACTION_VIEW).getDataString());
    }

    @Test
    public void searchesBooksForTheIsbn() {
        open("9780201633610", BarcodeFormat.EAN_13);
        // The book button opens a view URI whose q parameter is isbn: followed by the scanned
        // number.
        assertEquals("isbn:9780201633610", tap(R.id.book, Intent.ACTION_VIEW).getData().getQueryParameter("q"));
    }

    @Test
    public void addsTheCalendarEventWithItsOrganizer() {
        open(EVENT, BarcodeFormat.QR_CODE);
        Intent event = tap(R.id.calendar, Intent.ACTION_INSERT);
        assertEquals(CalendarContract.Events.CONTENT_URI, event.getData());
        assertEquals("Meeting", event.getStringExtra(CalendarContract.Events.TITLE));
        assertEquals(1797588000000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0));
        // The two times differ by 3,600,000 ms, the one hour between DTSTART and DTEND.
        assertEquals(1797591600000L, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        assertEquals("Room 1", event.getStringExtra(CalendarContract.Events.EVENT_LOCATION));
        // The description joins DESCRIPTION and the organizer address on a new line, with mailto:
        // removed.
        assertEquals("Plan\nboss@example.com", event.getStringExtra(CalendarContract.Events.DESCRIPTION));
        assertArrayEquals(new String[]{"a@example.com"}, event.getStringArrayExtra(Intent.EXTRA_EMAIL));
    }

    @Test
    public void aCalendarEventWithoutEndOrDescriptionLastsItsDay() {
        // A date-only DTSTART with no DTEND and no DESCRIPTION, and an organizer written without
        // mailto:.
        open("BEGIN:VEVENT\nSUMMARY:Trip\nDTSTART;VALUE=DATE:20261218\nORGANIZER:boss@example.com\nEND:VEVENT",
                BarcodeFormat.QR_CODE);
        Intent event = tap(R.id.calendar, Intent.ACTION_INSERT);
        long start = event.getLongExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, 0);
        assertTrue(event.getBooleanExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, false));
        // With no end given, the all-day event ends 86,400,000 ms, one day, after its start.
        assertEquals(start + 24L * 60 * 60 * 1000, event.getLongExtra(CalendarContract.EXTRA_EVENT_END_TIME, 0));
        // With no DESCRIPTION, the description holds only the organizer, kept as written.
        assertEquals("boss@example.com", event.getStringExtra(CalendarContract.Events.DESCRIPTION));
    }

    /**
     * Taps "connect" with Wi-Fi off and returns the network that was added and enabled.
     */
    private WifiConfiguration connect(String text) {
        open(text, BarcodeFormat.QR_CODE);
        WifiManager wifiManager = (WifiManager) screen.activity.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Wi-Fi is switched off first so the assertion below shows the tap turned it back on.
        wifiManager.setWifiEnabled(false);
        // Running AsyncTask work inline means the network is added and enabled before screen.tap
        // returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);

        screen.tap(R.id.wifi);

        assertTrue(wifiManager.isWifiEnabled());
        ShadowWifiManager wifi = shadowOf(wifiManager);
        // The first element of the last enabled network is its id, used here to fetch the
        // configuration that was added.
        return wifi.getWifiConfiguration(wifi.getLastEnabledNetwork().first);
    }

    @Test
    public void connectsToTheWifiNetworkAndCopiesItsPassword() {
        WifiConfiguration config = connect(WIFI);
        // SSID and key are wrapped in double quotes, the form WifiConfiguration uses for plain
        // text values.
        assertEquals("\"HomeNet\"", config.SSID);
        assertEquals("\"secret123\"", config.preSharedKey);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.WPA_PSK));
        assertEquals(screen.activity.getString(R.string.wifi_connected), ShadowToast.getTextOfLatestToast());

        screen.tap(R.id.wifi_password);
        // The copied password is the raw text, without the quotes the configuration adds.
        assertEquals("secret123", clipboard());
    }

    @Test
    public void addsAnOpenHiddenNetworkWithoutAKey() {
        WifiConfiguration config = connect("WIFI:T:nopass;S:Cafe;H:true;;");
        assertEquals("\"Cafe\"", config.SSID);
        // H:true marks the network hidden, and T:nopass gives key management NONE with no key set.
        assertTrue(config.hiddenSSID);
        assertTrue(config.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE));
    }
}
