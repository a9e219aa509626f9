// Stand-in for Firebase Realtime Database's ValueEventListener: gets the data at a location, or the failure.
package com.google.firebase.database;

import androidx.annotation.NonNull;

public interface ValueEventListener {
    void onDataChange(@NonNull DataSnapshot snapshot);

    void onCancelled(@NonNull DatabaseError error);
}
