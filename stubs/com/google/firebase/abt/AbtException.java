/* Stand-in for Firebase A/B Testing (AbtException). */
package com.google.firebase.abt;

public class AbtException extends Exception {
}
