/* Stand-in for Firebase components (DependencyException): thrown for an undeclared dependency. */
package com.google.firebase.components;

public class DependencyException extends RuntimeException {
    public DependencyException(String message) {
        super(message);
    }
}
