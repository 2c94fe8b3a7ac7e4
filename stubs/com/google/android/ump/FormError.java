// Stand-in for Google's User Messaging Platform (com.google.android.ump), which no registry here
// serves: an error of the consent service.
package com.google.android.ump;

public class FormError {

    private final String message;

    public FormError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
