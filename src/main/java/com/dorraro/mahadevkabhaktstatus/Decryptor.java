/*
 * decrypt ignores both its key and its text and throws UnsupportedOperationException on every
 * call, so any caller must catch it.
 */
package com.dorraro.mahadevkabhaktstatus;

/**
 * The item templates that loadItemJson reads are hidden strings. By the project's rule they are
 * not decoded: no decoder is written and no plain text stands in, so decrypt always refuses and
 * decryptWithKey gives "".
 */
class Decryptor {

    static String decrypt(String key, String encryptedText) throws Exception {
        throw new UnsupportedOperationException("hidden item templates are not decoded");
    }
}
