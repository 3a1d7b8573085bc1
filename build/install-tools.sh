#!/bin/bash
# Installs the Debian tools the build needs (aapt, the framework resources it links against, unzip)
# when they are missing.
set -e
if ! command -v aapt >/dev/null || ! command -v unzip >/dev/null \
   || [ ! -f /usr/share/android-framework-res/framework-res.apk ]; then
  apt-get update -qq
  apt-get install -y -qq aapt android-framework-res unzip >/dev/null
fi
