/*
 * Keeps six numeric counters in SharedPreferences as encrypted strings, each under its own
 * preference key and reached through a public load/update pair that forwards to a private twin. An
 * update turns the number into decimal text and passes it to encrypt, which Base64-encodes it,
 * AES-encrypts those bytes and Base64-encodes the result. A load reads the string back and runs
 * decrypt, which undoes the three steps in reverse order. Loads never throw and fall back to 0;
 * updates print any failure and leave the stored value untouched. All methods share the TAG2 key
 * material and the debugColony flag.
 */
package com.games.mastertap.assets;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;
import android.util.Log;

import java.nio.ByteBuffer;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class cipherDataUtils {

    /**
     * Source bytes of the AES key; encrypt and decrypt both XOR them with the same second byte
     * string. Changing either stops stored values from decoding to their old numbers, and loads
     * then fall back to 0 wherever decryption or parsing fails.
     */
    private static String TAG2 = "REPLACE_WITH_KEY";
    /**
     * When true, ploadColonyRate logs each loaded colony rate under the COLONY tag; no other
     * method reads it.
     */
    private static boolean debugColony = false;

    /**
     * Reads the Frst counter. As with every pair in this class, the public method only forwards to
     * its private implementation.
     */
    public static int loadFirstLauchRate(Context context, SharedPreferences sharedPreferences) {
        return ploadFirstLauchRate(context, sharedPreferences);
    }


    private static int ploadFirstLauchRate(Context context, SharedPreferences sharedPreferences)    {

        // The stored value is the Base64 text made by encrypt, so the preference is a String even
        // though the counter is an int.
        String firstLauchRate = sharedPreferences.getString("Frst", "0");


        // si no se puede descifrar el valor guardado, se usa 0
        try {
            firstLauchRate = decrypt(firstLauchRate, context);
        } catch (Exception except) {
            firstLauchRate = "0";
        }

        // Stays 0 if parseInt rejects the decrypted text, for example empty or non-numeric text; a
        // decrypted "12" comes back as 12.
        int firstLauchRateBool = 0;
        try {
            firstLauchRateBool = Integer.parseInt(firstLauchRate);
        } catch (Exception error) {
        }

        return firstLauchRateBool;

    }

    public static void updateFirstLauchRate(Context context, SharedPreferences sharedPreferences, int firstLauchRate) {
        pupdateFirstLauchRate(context, sharedPreferences, firstLauchRate);
    }

    /**
     * Writes under the same Frst literal that ploadFirstLauchRate reads; the two keys must stay
     * identical or loads see only the default.
     */
    private static void pupdateFirstLauchRate(Context context, SharedPreferences sharedPreferences, int firstLauchRate) {

        String newFirstLauchRate = "0";
        try {
            newFirstLauchRate = Integer.toString(firstLauchRate);
        } catch (Exception e) {
        }

        try {
            // encrypt runs while the arguments are built, before putString, so if it throws
            // nothing is put and the earlier value survives. commit() writes synchronously, and
            // its boolean result is ignored.
            sharedPreferences.edit()
                    .putString("Frst",
                            encrypt(newFirstLauchRate, context))
                    .commit();
        } catch (Exception except) {
            // Failures are only printed, so callers cannot tell whether the write happened.
            except.printStackTrace();
        }

    }

    /**
     * Same read path as the Frst counter, but under the NumT key.
     */
    public static int loadNumberTournamentsRate(Context context, SharedPreferences sharedPreferences) {
        return ploadNumberTournamentsRate(context, sharedPreferences);
    }


    private static int ploadNumberTournamentsRate(Context context, SharedPreferences sharedPreferences)    {

        String numberTournamentsRate = sharedPreferences.getString("NumT", "0");


        // si no se puede descifrar el valor guardado, se usa 0
        try {
            numberTournamentsRate = decrypt(numberTournamentsRate, context);
        } catch (Exception except) {
            numberTournamentsRate = "0";
        }

        int numberTournamentsRateBool = 0;
        try {
            numberTournamentsRateBool = Integer.parseInt(numberTournamentsRate);
        } catch (Exception error) {
        }

        return numberTournamentsRateBool;

    }

    public static void updateNumberTournamentsRate(Context context, SharedPreferences sharedPreferences, int numberTournamentsRate) {
        pupdateNumberTournamentsRate(context, sharedPreferences, numberTournamentsRate);
    }

    private static void pupdateNumberTournamentsRate(Context context, SharedPreferences sharedPreferences, int numberTournamentsRate) {

        String newNumberTournamentsRate = "0";
        try {
            newNumberTournamentsRate = Integer.toString(numberTournamentsRate);
        } catch (Exception e) {
        }

        try {
            sharedPreferences.edit()
                    .putString("NumT",
                            encrypt(newNumberTournamentsRate, context))
                    .commit();
        } catch (Exception except) {
            except.printStackTrace();
        }

    }

    /**
     * Games counter, stored under NumG with the same encrypt/decrypt round trip.
     */
    public static int loadNumberGamesRate(Context context, SharedPreferences sharedPreferences) {
        return ploadNumberGamesRate(context, sharedPreferences);
    }


    private static int ploadNumberGamesRate(Context context, SharedPreferences sharedPreferences)    {

        String numberGamesRate = sharedPreferences.getString("NumG", "0");


        // si no se puede descifrar el valor guardado, se usa 0
        try {
            numberGamesRate = decrypt(numberGamesRate, context);
        } catch (Exception except) {
            numberGamesRate = "0";
        }

        int numberGamesRateBool = 0;
        try {
            numberGamesRateBool = Integer.parseInt(numberGamesRate);
        } catch (Exception error) {
        }

        return numberGamesRateBool;

    }

    public static void updateNumberGamesRate(Context context, SharedPreferences sharedPreferences, int numberGamesRate) {
        pupdateNumberGamesRate(context, sharedPreferences, numberGamesRate);
    }

    private static void pupdateNumberGamesRate(Context context, SharedPreferences sharedPreferences, int numberGamesRate) {

        String newNumberGamesRate = "0";
        try {
            newNumberGamesRate = Integer.toString(numberGamesRate);
        } catch (Exception e) {
        }

        try {
            sharedPreferences.edit()
                    .putString("NumG",
                            encrypt(newNumberGamesRate, context))
                    .commit();
        } catch (Exception except) {
            except.printStackTrace();
        }

    }

    /**
     * ForvrR counter; any stored text that does not decrypt to a decimal int reads as 0.
     */
    public static int loadForeverRate(Context context, SharedPreferences sharedPreferences) {
        return ploadForeverRate(context, sharedPreferences);
    }


    private static int ploadForeverRate(Context context, SharedPreferences sharedPreferences)    {

        String foreverRate = sharedPreferences.getString("ForvrR", "0");


        // si no se puede descifrar el valor guardado, se usa 0
        try {
            foreverRate = decrypt(foreverRate, context);
        } catch (Exception except) {
            foreverRate = "0";
        }

        int foreverRateBool = 0;
        try {
            foreverRateBool = Integer.parseInt(foreverRate);
        } catch (Exception error) {
        }

        return foreverRateBool;

    }

    public static void updateForeverRate(Context context, SharedPreferences sharedPreferences, int foreverRate) {
        pupdateForeverRate(context, sharedPreferences, foreverRate);
    }

    private static void pupdateForeverRate(Context context, SharedPreferences sharedPreferences, int foreverRate) {

        String newForeverRate = "0";
        try {
            newForeverRate = Integer.toString(foreverRate);
        } catch (Exception e) {
        }

        try {
            sharedPreferences.edit()
                    .putString("ForvrR",
                            encrypt(newForeverRate, context))
                    .commit();
        } catch (Exception except) {
            except.printStackTrace();
        }

    }


    /**
     * Unlike the int counters, the colony rate is a long. It is parsed with Long.parseLong and can
     * hold values past Integer.MAX_VALUE, such as 3000000000.
     */
    public static long loadColonyRate(Context context, SharedPreferences sharedPreferences) {
        return ploadColonyRate(context, sharedPreferences);
    }


    private static long ploadColonyRate(Context context, SharedPreferences sharedPreferences)    {

        String colonyrate = sharedPreferences.getString("ColonyR", "0");


        // si no se puede descifrar el valor guardado, se usa 0
        try {
            colonyrate = decrypt(colonyrate, context);
        } catch (Exception except) {
            colonyrate = "0";
        }

        long colonyRateTotal = 0;
        try {
            colonyRateTotal = Long.parseLong(colonyrate);
        } catch (Exception error) {
        }

        // Logs the value after the fallback, so a failed decrypt shows up as rate: 0.
        if (debugColony)
            Log.d("COLONY", "rate: " + colonyRateTotal);

        return colonyRateTotal;

    }

    public static void updateColonyRate(Context context, SharedPreferences sharedPreferences, long newColonyrate) {
        pupdateColonyRate(context, sharedPreferences, newColonyrate);
    }

    /**
     * Long.toString gives the decimal form: 3000000000 becomes "3000000000", which ploadColonyRate
     * parses back unchanged.
     */
    private static void pupdateColonyRate(Context context, SharedPreferences sharedPreferences, long newColonyrateCount) {

        String newColonyrate = "0";
        try {
            newColonyrate = Long.toString(newColonyrateCount);
        } catch (Exception e) {
        }


        try {
            sharedPreferences.edit()
                    .putString("ColonyR",
                            encrypt(newColonyrate, context))
                    .commit();
        } catch (Exception except) {
            except.printStackTrace();
        }

    }


    /**
     * Soft money balance, stored under SM as an int; negative values round-trip too, since "-5"
     * parses back to -5.
     */
    public static int loadSoftMoneys(Context context, SharedPreferences sharedPreferences) {
        return ploadSoftMoneys(context, sharedPreferences);
    }


    private static int ploadSoftMoneys(Context context, SharedPreferences sharedPreferences)    {

        String softMoneys = sharedPreferences.getString("SM", "0");


        // si no se puede descifrar el valor guardado, se usa 0
        try {
            softMoneys = decrypt(softMoneys, context);
        } catch (Exception except) {
            softMoneys = "0";
        }

        int softMoneyTotal = 0;
        try {
            softMoneyTotal = Integer.parseInt(softMoneys);
        } catch (Exception error) {
        }

        return softMoneyTotal;

    }

    public static void updateSoftMoneys(Context context, SharedPreferences sharedPreferences, int newSoftMoneysCount) {
        pupdateSoftMoneys(context, sharedPreferences, newSoftMoneysCount);
    }

    /**
     * Stores the given total as it is; it does not add to the previous balance.
     */
    private static void pupdateSoftMoneys(Context context, SharedPreferences sharedPreferences, int newSoftMoneysCount) {

        String newSoftMoney = "0";
        try {
            newSoftMoney = Integer.toString(newSoftMoneysCount);
        } catch (Exception e) {
        }

        try {
            sharedPreferences.edit()
                    .putString("SM",
                            encrypt(newSoftMoney, context))
                    .commit();
        } catch (Exception except) {
            except.printStackTrace();
        }

    }

    /**
     * Returns Base64 text of the AES ciphertext of the Base64 form of message; decrypt expects
     * exactly this layering.
     */
    private static String encrypt(String message, Context context) throws Exception {
        // With Base64.DEFAULT the encoded text may contain line breaks. The bytes fed to AES are
        // this Base64 text, not the raw digits, and decrypt decodes it again after decrypting.
        String message1 = Base64.encodeToString(message.getBytes(), Base64.DEFAULT);

        // The key has as many bytes as TAG2, since xorWithKey sizes its output to its first
        // argument. AES accepts only 16, 24 or 32 bytes, so any other length makes init throw;
        // callers turn that into 0 on load or a skipped write on update.
        SecretKeySpec key = new SecretKeySpec(xorWithKey(TAG2.getBytes(), "PLACEHOLDER_XOR".getBytes()), "AES");
        // The transformation is just "AES", so mode and padding come from the provider's default.
        // decrypt asks for the same string, which keeps both sides matched.
        Cipher cipher = Cipher.getInstance("AES");
        cipher.init(Cipher.ENCRYPT_MODE, key);
        byte[] encVal = cipher.doFinal(message1.getBytes());
        // The ciphertext is binary, so it is Base64-encoded again to fit in a SharedPreferences
        // string.
        String enc = Base64.encodeToString(encVal, Base64.DEFAULT);
        return enc;
    }


    /**
     * Undoes encrypt: Base64-decode, AES-decrypt, then Base64-decode the recovered text to get the
     * original digits. Malformed input throws to the caller.
     */
    private static String decrypt(String message, Context context) throws Exception {

        Cipher cipher = Cipher.getInstance("AES");
        SecretKeySpec key = new SecretKeySpec(xorWithKey(TAG2.getBytes(), "PLACEHOLDER_XOR".getBytes()), "AES");
        cipher.init(Cipher.DECRYPT_MODE, key);
        byte[] decordedValue = Base64.decode(message.getBytes(), Base64.DEFAULT);
        // doFinal throws when the input length or padding does not fit the cipher, which is how
        // corrupted or differently keyed values surface.
        byte[] decValue = cipher.doFinal(decordedValue);
        String decryptedValue = new String(decValue);
        // The AES output is the Base64 text built in encrypt, so it must be decoded once more.
        // Without this step, parseInt would receive Base64 characters and loads would fall back to
        // 0.
        String decrypredAgainstBase64 = new String(Base64.decode(decryptedValue, Base64.DEFAULT));
        return decrypredAgainstBase64;
    }

    /**
     * Repeats key cyclically over data and returns as many bytes as data. For example, with 5 data
     * bytes and a 3-byte key, data bytes 0 to 4 are XORed with key bytes 0, 1, 2, 0, 1. An empty
     * key makes the modulo divide by zero and throw ArithmeticException.
     */
    private static byte[] xorWithKey(byte[] data, byte[] key) {
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }

    /**
     * Big-endian four-byte form of i, which is ByteBuffer's default order; 1 becomes 00 00 00 01.
     */
    byte[] toBytes(int i) {
        return ByteBuffer.allocate(Integer.SIZE / Byte.SIZE).putInt(i).array();
    }

    /**
     * Eight bytes of i, most significant first.
     */
    byte[] toBytes(long i) {
        return ByteBuffer.allocate(Long.SIZE / Byte.SIZE).putLong(i).array();
    }

    /**
     * Eight bytes of the IEEE 754 bit pattern of i, most significant first.
     */
    byte[] toBytes(double i) {
        return ByteBuffer.allocate(Double.SIZE / Byte.SIZE).putDouble(i).array();
    }

}
