/*
 * Stand-in, not the app's code: the signed-in account of the maker's middleware SDK (Azeroth, not
 * served by any registry). The app's account-change event only carries it.
 */
package com.kwai.middleware.azeroth;

public class AzerothAccount {
}
