#!/usr/bin/env bash
# Runs in Maven's generate-sources phase: unpacks the AARs that maven-dependency-plugin copied to
# target/aar, puts their classes on the class path (target/classes), and compiles the app's and the
# libraries' resources with Debian's aapt into R sources and target/eudictionary.ap_ (read by
# Robolectric, see src/test/resources/com/android/tools/test_config.properties).
set -euo pipefail
cd "$(dirname "$0")/.."

target=target
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$target/generated-sources/r"

res_dirs=()
packages="com.garvirel:com.intuit.sdp"
for aar in "$target"/aar/*.aar; do
  dir="${aar%.aar}"
  if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
    rm -rf "$dir"
    mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -f "$jar" ] && unzip -q -o "$jar" -d "$target/classes" -x 'META-INF/*'
    done
  fi
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then
    res_dirs+=(-S "$dir/res")
  fi
  # The packages whose R the library's bytecode reads.
  if [ -f "$dir/classes.jar" ]; then
    for pkg in $(unzip -p "$dir/classes.jar" | grep -aoE '([a-z0-9_]+/)+R\$[a-z]+' | sed 's#/R\$.*##' | sort -u | tr / .); do
      case ":android:$packages:" in *":$pkg:"*) ;; *) packages="$packages:$pkg" ;; esac
    done
  fi
done

aapt package -f -m --auto-add-overlay --no-crunch \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_dirs[@]}" \
  -A src/main/assets -0 a_dictionary \
  -I "$framework" --extra-packages "$packages" \
  -J "$target/generated-sources/r" -F "$target/eudictionary.ap_"
