#!/usr/bin/env bash
# Puts the AARs' classes on the class path (target/classes, test-only AARs in target/test-classes)
# and compiles src/main/res with the AARs' res/ into target/app.ap_ and R with Debian's aapt.
set -euo pipefail
target=$1
base=$(cd "$(dirname "$0")/.." && pwd)
aars=$target/aars
mkdir -p "$aars" "$target/classes" "$target/test-classes" "$target/generated-sources/r"
unpack() { # aar, classes dir
	local dir=$aars/$(basename "$(dirname "$(dirname "$(dirname "$1")")")")-$(basename "$1" .aar)
	[ -d "$dir" ] || unzip -qo "$1" -d "$dir"
	for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
		[ -f "$jar" ] && unzip -qo "$jar" -d "$2" -x 'META-INF/*' 2> /dev/null || true
	done
	echo "$dir"
}
read_list() { tr ':' '\n' < "$1"; echo; }
main=$(read_list "$target/aars-main.txt")
res=() packages=()
for aar in $main; do
	[ -f "$aar" ] || continue
	dir=$(unpack "$aar" "$target/classes")
	[ -d "$dir/res" ] && res+=(-S "$dir/res")
	if [ -s "$dir/R.txt" ]; then
		packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -1)")
	fi
done
for aar in $(read_list "$target/aars-test.txt"); do
	[ -f "$aar" ] || continue
	grep -qF "$aar" <<< "$main" || unpack "$aar" "$target/test-classes" > /dev/null
done
extra=$(IFS=:; echo "${packages[*]}")
aapt package -f -m --auto-add-overlay --custom-package com.bramelia.android \
	-M "$base/src/main/AndroidManifest.xml" -S "$base/src/main/res" "${res[@]}" \
	--extra-packages "$extra" -I /usr/share/android-framework-res/framework-res.apk \
	-J "$target/generated-sources/r" -F "$target/app.ap_"
