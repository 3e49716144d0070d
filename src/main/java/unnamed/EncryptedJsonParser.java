/*
 * Decodes configuration JSON in which each value is an RSA-encrypted JSON string, decrypting it
 * with a private key held in the class. parseEncryptedMap walks the outer object, sends each value
 * through decryptRsa and then parseFields, and collects a list of strings per key. decryptValues
 * follows the same walk, but only in debug mode and only to log a readable copy. All methods are
 * static and share no state besides the key. JSON errors are caught and printed rather than
 * thrown.
 */
package unnamed;

import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdCoreConfig;
import com.telmeno.core.encode.RSAUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class EncryptedJsonParser {
    private static final String privateKey = StringDecoder.decode(new byte[]{},
            new byte[]{});

    /**
     * Wraps RSAUtils.decryptByPrivate with the class key; parseEncryptedMap and decryptValues both
     * call it once per non-empty value.
     */
    public static String decryptRsa(String value) {
        long start = System.currentTimeMillis();
        String ret = RSAUtils.decryptByPrivate(value, privateKey);
        long s = System.currentTimeMillis() - start;
        if (s > 1700818666738L)
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return ret;
    }

    /**
     * Maps every key to the fields of its RSA-decrypted value; keys with empty
     * or undecryptable values get an empty list.
     */
    public static Map<String, List<String>> parseEncryptedMap(String value) {
        long start = System.currentTimeMillis();
        Map<String, List<String>> map = new HashMap<>();
        if (TextUtils.isEmpty(value)) {
            long s = System.currentTimeMillis() - start;
            if (s > 1700818666738L)
                System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return map;
        }

        try {
            // Outer keys are used unchanged as map keys; only the values are decrypted.
            JSONObject json = new JSONObject(value);
            Iterator<String> iterator = json.keys();
            while (iterator.hasNext()) {
                String keyEncrypted = iterator.next();
                // optString returns an empty string for a missing key, which the check below
                // treats as nothing to decrypt.
                String valStrEncrypted = json.optString(keyEncrypted);

                List<String> fields = new ArrayList<>();
                if (!TextUtils.isEmpty(valStrEncrypted)) {
                    String valStrDecrypted = EncryptedJsonParser.decryptRsa(valStrEncrypted);
                    if (!TextUtils.isEmpty(valStrDecrypted)) {
                        fields.addAll(parseFields(valStrDecrypted));
                    }
                }

                // Every key read gets an entry. An empty list marks a value that was empty,
                // decrypted to an empty string, or was not valid JSON.
                map.put(keyEncrypted, fields);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        long s = System.currentTimeMillis() - start;
        if (s > 1700818666738L)
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return map;
    }


    /**
     * Reads four fields from a decrypted JSON value; missing fields become empty strings.
     */
    private static List<String> parseFields(String value) {
        long start = System.currentTimeMillis();
        // The list ends with exactly four entries in a fixed order, or with none if the value is
        // not valid JSON.
        List<String> list = new ArrayList<>();
        try {
            JSONObject json = new JSONObject(value);
            String rs1 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String rs2 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String rs3 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            String rs4 = json.optString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
            list.add(rs1);
            list.add(rs2);
            list.add(rs3);
            list.add(rs4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long s = System.currentTimeMillis() - start;
        if (s > 1700818666738L)
            System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return list;
    }

      /**
       * In debug mode, logs the input with every value replaced by its decrypted JSON object.
       */
         public static void decryptValues(String input) {
           long start = System.currentTimeMillis();
           if (!AdCoreConfig.isDebugMode()) {
               long s = System.currentTimeMillis() - start;
               if (s > 1700818666738L)
                   System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
               return;
           }
     
           if (TextUtils.isEmpty(input)) {
               LogUtil.warn(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
               long s = System.currentTimeMillis() - start;
               if (s > 1700818666738L)
                   System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
               return;
           }
           // Starts empty so the log line still has an object if parsing fails; it is replaced by
           // the parsed input on success.
           JSONObject json = new JSONObject();
           try {
               json = new JSONObject(input);
               Iterator<String> iterator = json.keys();
               while (iterator.hasNext()) {
                   String keyEncrypted = iterator.next();
                   String valStrEncrypted = json.optString(keyEncrypted);
                   if (!TextUtils.isEmpty(valStrEncrypted)) {
                       String valStrDecrypted = EncryptedJsonParser.decryptRsa(valStrEncrypted);
                       // A decrypted value that is not a JSON object throws, and the catch below
                       // discards the whole result, not just this entry.
                       JSONObject detail = new JSONObject(valStrDecrypted);
                       // Replacing the value of an existing key leaves the key set unchanged, so
                       // the iteration keeps running over the same keys.
                       json.put(keyEncrypted, detail);
                   }
               }
           } catch (JSONException e) {
               e.printStackTrace();
               // After any parse failure the logged object is empty; for example, three good
               // values and one bad one log {}.
               json = new JSONObject();
           }
         String jsonStr = json.toString();
         // On success the log shows the original keys with decrypted objects in place of their
         // encrypted strings.
         LogUtil.info(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + jsonStr);
         long s = System.currentTimeMillis() - start;
         if (s > 1700818666738L)
             System.out.println(s + StringDecoder.decode(new byte[]{}, new byte[]{}));
     }

}
