#!/usr/bin/env bash
# Makes R (for the app and each library package) and the resource apk Robolectric loads, with Debian's aapt2
# against Debian's framework-res.apk. The app's numeric resource ids follow aapt2's type numbering
# (0x7f01 anim, 0x7f04 attr, ...), which aapt v1 can't produce (it puts attr first).
# usage: aapt.sh BASEDIR TARGETDIR   (TARGETDIR/aar comes from fixres.py)
set -euo pipefail
base=$1; target=$2
flat=$target/aapt2-flat; gen=$target/generated-sources/aapt
rm -rf "$flat" "$gen" "$target/resources.ap_"; mkdir -p "$flat" "$gen"
for d in "$target"/aar/*/res; do aapt2 compile --dir "$d" -o "$flat/lib-$(basename "$(dirname "$d")").zip"; done
aapt2 compile --dir "$base/src/main/res" -o "$flat/app.zip"
libs=(); for z in "$flat"/lib-*.zip; do libs+=(-R "$z"); done
aapt2 link --auto-add-overlay -I /usr/share/android-framework-res/framework-res.apk \
  --manifest "$base/src/main/AndroidManifest.xml" "${libs[@]}" -R "$flat/app.zip" \
  --java "$gen" --extra-packages "$(cat "$target/aar/packages.txt")" -o "$target/resources.ap_" 2>&1 | { grep -v 'warn:' || true; }
[ -f "$target/resources.ap_" ]
# androidx.core reads the API 31 android:lStar slot, which Debian's framework lacks: serve it from lStar
find "$gen" -name R.java -exec sed -i -E \
  's/(public static (final )?int ColorStateListItem_lStar\s*=\s*([0-9]+);)/\1 public static \2int ColorStateListItem_android_lStar = \3;/' {} +
