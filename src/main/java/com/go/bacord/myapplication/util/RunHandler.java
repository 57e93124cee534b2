/*
 * Turns parsed barcode fields into Android intents and starts each on the activity kept from
 * construction, its only instance state. Simple actions send one view, dial or sendto intent;
 * addContact and addCalendarEvent fill insert intents field by field. The private helpers share
 * two rules: a null or empty string never becomes an extra, and a type extra is added only when
 * its type word maps to a contact type.
 */
package com.go.bacord.myapplication.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.ContactsContract;

import com.google.zxing.client.result.ParsedResult;

import java.util.Locale;

/**
 * Runs the actions of the detail panel: each method starts the matching Android screen through
 * the activity.
 */
public class RunHandler {

    /**
     * Parallel tables: slot i of each holds the key for the i-th phone or email or for its type,
     * so putAll indexes all four with one i and can fill three at most.
     */
    private static final String[] PHONE_KEYS = {ContactsContract.Intents.Insert.PHONE,
            ContactsContract.Intents.Insert.SECONDARY_PHONE, ContactsContract.Intents.Insert.TERTIARY_PHONE};
    private static final String[] PHONE_TYPE_KEYS = {ContactsContract.Intents.Insert.PHONE_TYPE,
            ContactsContract.Intents.Insert.SECONDARY_PHONE_TYPE, ContactsContract.Intents.Insert.TERTIARY_PHONE_TYPE};
    private static final String[] EMAIL_KEYS = {ContactsContract.Intents.Insert.EMAIL,
            ContactsContract.Intents.Insert.SECONDARY_EMAIL, ContactsContract.Intents.Insert.TERTIARY_EMAIL};
    private static final String[] EMAIL_TYPE_KEYS = {ContactsContract.Intents.Insert.EMAIL_TYPE,
            ContactsContract.Intents.Insert.SECONDARY_EMAIL_TYPE, ContactsContract.Intents.Insert.TERTIARY_EMAIL_TYPE};

    private final Activity activity;

    /**
     * Each action takes its data as arguments, so the result itself is not kept.
     */
    public RunHandler(Activity activity, ParsedResult parsedResult) {
        this.activity = activity;
    }

    public void openURL(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * The argument must already carry the tel: scheme; dialPhone builds it, e.g. "555" becomes
     * "tel:555". ACTION_DIAL fills in the dialer without placing the call.
     */
    public void dialPhoneFromUri(String telURI) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(telURI)));
    }

    public void dialPhone(String phoneNumber) {
        dialPhoneFromUri("tel:" + phoneNumber);
    }

    /**
     * Opens the new-contact screen with every field that is given. The insert screen has no field
     * for nicknames, URLs, the birthday or the location, so they go into the notes, one a line.
     */
    public void addContact(String[] names, String[] nicknames, String pronunciation, String[] phoneNumbers,
                           String[] phoneTypes, String[] emails, String[] emailTypes, String note,
                           String instantMessenger, String address, String addressType, String org,
                           String title, String[] urls, String birthday, String[] geo) {
        Intent intent = new Intent(Intent.ACTION_INSERT, ContactsContract.Contacts.CONTENT_URI);
        // Only the first name is passed, so a non-null names array must hold at least one element.
        putExtra(intent, ContactsContract.Intents.Insert.NAME, names == null ? null : names[0]);
        putExtra(intent, ContactsContract.Intents.Insert.PHONETIC_NAME, pronunciation);
        // The same type word gives each kind its own constant: phones use the Phone values, emails
        // the Email values.
        putAll(intent, phoneNumbers, phoneTypes, PHONE_KEYS, PHONE_TYPE_KEYS, ContactsContract.CommonDataKinds.Phone.TYPE_HOME,
                ContactsContract.CommonDataKinds.Phone.TYPE_WORK, ContactsContract.CommonDataKinds.Phone.TYPE_MOBILE);
        putAll(intent, emails, emailTypes, EMAIL_KEYS, EMAIL_TYPE_KEYS, ContactsContract.CommonDataKinds.Email.TYPE_HOME,
                ContactsContract.CommonDataKinds.Email.TYPE_WORK, ContactsContract.CommonDataKinds.Email.TYPE_MOBILE);
        putExtra(intent, ContactsContract.Intents.Insert.IM_HANDLE, instantMessenger);
        putExtra(intent, ContactsContract.Intents.Insert.POSTAL, address);
        // A postal address has no mobile type, so -1 is passed as the mobile value: CELL or MOBILE
        // then gives -1 and, like an unknown word, adds no type extra.
        int postalType = toContactType(addressType, ContactsContract.CommonDataKinds.StructuredPostal.TYPE_HOME,
                ContactsContract.CommonDataKinds.StructuredPostal.TYPE_WORK, -1);
        if (postalType >= 0) {
            intent.putExtra(ContactsContract.Intents.Insert.POSTAL_TYPE, postalType);
        }
        putExtra(intent, ContactsContract.Intents.Insert.COMPANY, org);
        putExtra(intent, ContactsContract.Intents.Insert.JOB_TITLE, title);

        // Lines go in this order: nicknames, note, URLs, birthday, then the location joined by
        // commas, e.g. {"48.8", "2.3"} gives "48.8,2.3".
        StringBuilder notes = new StringBuilder();
        appendLines(notes, nicknames);
        appendLines(notes, note);
        appendLines(notes, urls);
        appendLines(notes, birthday);
        if (geo != null) {
            appendLines(notes, String.join(",", geo));
        }
        // When nothing was collected the builder is empty and no notes extra is added.
        putExtra(intent, ContactsContract.Intents.Insert.NOTES, notes.toString());

        activity.startActivity(intent);
    }

    public void addEmailOnlyContact(String[] emails, String[] emailTypes) {
        // With every other field null, the insert screen receives only the email and email type
        // extras.
        addContact(null, null, null, null, null, emails, emailTypes, null,
                null, null, null, null, null, null, null, null);
    }

    public void sendEmail(String[] tos, String[] ccs, String[] bccs, String subject, String body) {
        // Recipients travel as array extras rather than in the mailto: URI, and each list is added
        // only when given.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:"));
        if (tos != null) intent.putExtra(Intent.EXTRA_EMAIL, tos);
        if (ccs != null) intent.putExtra(Intent.EXTRA_CC, ccs);
        if (bccs != null) intent.putExtra(Intent.EXTRA_BCC, bccs);
        putExtra(intent, Intent.EXTRA_SUBJECT, subject);
        putExtra(intent, Intent.EXTRA_TEXT, body);
        activity.startActivity(intent);
    }

    public void sendSMS(String phoneNumber, String body) {
        // The number is joined into the URI, e.g. "smsto:5551234", and the text goes in the
        // sms_body extra unless empty.
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + phoneNumber));
        putExtra(intent, "sms_body", body);
        activity.startActivity(intent);
    }

    public void openMap(String geoURI) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoURI)));
    }

    public void openBookSearch(String isbn) {
        // appendQueryParameter encodes each value, so ISBN 9783161484100 yields
        // q=isbn%3A9783161484100 with the colon escaped.
        Uri uri = Uri.parse("https://www.google.com/search").buildUpon()
                .appendQueryParameter("tbm", "bks").appendQueryParameter("q", "isbn:" + isbn).build();
        activity.startActivity(new Intent(Intent.ACTION_VIEW, uri));
    }

    /**
     * An end below 0 means none was given: the event then ends when it starts, or a day later
     * when it lasts all day.
     */
    public void addCalendarEvent(String summary, long start, boolean allDay, long end, String location,
                                 String description, String[] attendees) {
        if (end < 0) {
            // A day is 86,400,000 ms, so an all-day event starting at 1,000 ends at 86,401,000.
            end = allDay ? start + 24L * 60 * 60 * 1000 : start;
        }
        Intent intent = new Intent(Intent.ACTION_INSERT, CalendarContract.Events.CONTENT_URI);
        intent.putExtra(CalendarContract.EXTRA_EVENT_BEGIN_TIME, start);
        intent.putExtra(CalendarContract.EXTRA_EVENT_ALL_DAY, allDay);
        intent.putExtra(CalendarContract.EXTRA_EVENT_END_TIME, end);
        putExtra(intent, CalendarContract.Events.TITLE, summary);
        putExtra(intent, CalendarContract.Events.EVENT_LOCATION, location);
        putExtra(intent, CalendarContract.Events.DESCRIPTION, description);
        if (attendees != null) {
            intent.putExtra(Intent.EXTRA_EMAIL, attendees);
        }
        activity.startActivity(intent);
    }

    private static void putExtra(Intent intent, String key, String value) {
        // Every string extra in this class passes through here, so null and "" are never stored.
        if (value != null && !value.isEmpty()) {
            intent.putExtra(key, value);
        }
    }

    /**
     * The insert screen takes three phone numbers and three addresses at most, each with its type.
     */
    private static void putAll(Intent intent, String[] values, String[] types, String[] keys,
                               String[] typeKeys, int home, int work, int mobile) {
        // A null list adds nothing; a null or short types array leaves the remaining entries
        // untyped.
        if (values == null) return;
        // Stops at the shorter of values and the three keys, so a fourth number is dropped; an
        // empty value is skipped, yet its type extra is still written.
        for (int i = 0; i < Math.min(values.length, keys.length); i++) {
            putExtra(intent, keys[i], values[i]);
            int contactType = toContactType(types != null && i < types.length ? types[i] : null, home, work, mobile);
            if (contactType >= 0) {
                intent.putExtra(typeKeys[i], contactType);
            }
        }
    }

    /**
     * Maps a vCard type word (HOME, WORK, CELL or MOBILE) to the given contact type; any other
     * word, or none, gives -1.
     */
    private static int toContactType(String type, int home, int work, int mobile) {
        if (type == null) return -1;
        // Uppercasing in English keeps the match independent of the device locale, e.g. "mobile"
        // stays "MOBILE" under a Turkish default locale.
        String word = type.toUpperCase(Locale.ENGLISH);
        // HOME and WORK must open the word, while CELL or MOBILE may appear anywhere, so
        // "PREF,CELL" gives mobile and "WORK,CELL" gives work.
        if (word.startsWith("HOME")) return home;
        if (word.startsWith("WORK")) return work;
        if (word.contains("CELL") || word.contains("MOBILE")) return mobile;
        return -1;
    }

    private static void appendLines(StringBuilder notes, String... lines) {
        // Varargs lets one call take a single string or an array; a null array adds nothing and
        // null entries are skipped.
        if (lines == null) return;
        for (String line : lines) {
            if (line == null || line.isEmpty()) continue;
            // A newline goes only between lines, so "a" then "b" gives "a\nb".
            if (notes.length() > 0) notes.append('\n');
            notes.append(line);
        }
    }
}
